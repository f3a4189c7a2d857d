/*
 * A Serializable record of ten fields with plain getters and setters. The no-argument constructor
 * leaves every field at its default, and the ten-argument constructor fills every field.
 */
package com.talriza.app.childguard_v2.bean;

import java.io.Serializable;

public class appshebei implements Serializable {

 
	private static final long serialVersionUID = -7080360082432664890L;

	private int appshebeiid;
	private String leixingmc; 
	private String imei; 
	private double jiage; 
	private String zhuangtai; 
	private int  dailishang; 
	private String dailishangmc; 
	private String pici; 
	private String bianma; 
	
	
 
	
	public appshebei() {
		super();
	}
 
	/**
	 * shebeileixing is the third argument, between leixingmc and imei, and it is stored through
	 * its setter instead of by direct assignment. Callers must keep that order, because leixingmc
	 * and shebeileixing are both strings and a swap would still compile.
	 */
	public appshebei(int appshebeiid, String leixingmc,String shebeileixing, String imei,
			double jiage,String zhuangtai, int dailishang, String dailishangmc,
			String pici, String bianma) {
		super();
		this.appshebeiid = appshebeiid;
		this.leixingmc = leixingmc;
		// shebeileixing is declared below with no initializer, and Java sets fields before the
		// constructor body runs, so the declaration order does not undo this setter call.
		this.setShebeileixing(shebeileixing);
		this.imei = imei;
		this.jiage = jiage;
		this.zhuangtai = zhuangtai;
		this.dailishang = dailishang;
		this.dailishangmc = dailishangmc;
		this.pici = pici;
		this.bianma = bianma;
	}
	public int getAppshebeiid() {
		return appshebeiid;
	}
	public void setAppshebeiid(int appshebeiid) {
		this.appshebeiid = appshebeiid;
	}
	public String getLeixingmc() {
		return leixingmc;
	}
	public void setLeixingmc(String leixingmc) {
		this.leixingmc = leixingmc;
	}
	public String getImei() {
		return imei;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	/**
	 * jiage is a double, so some decimal values cannot be represented exactly.
	 */
	public double getJiage() {
		return jiage;
	}
	public void setJiage(double jiage) {
		this.jiage = jiage;
	}
	
	public String getZhuangtai() {
		return zhuangtai;
	}

	public void setZhuangtai(String zhuangtai) {
		this.zhuangtai = zhuangtai;
	}

	public int getDailishang() {
		return dailishang;
	}
	public void setDailishang(int dailishang) {
		this.dailishang = dailishang;
	}
	public String getDailishangmc() {
		return dailishangmc;
	}
	public void setDailishangmc(String dailishangmc) {
		this.dailishangmc = dailishangmc;
	}
	public String getPici() {
		return pici;
	}
	public void setPici(String pici) {
		this.pici = pici;
	}
	public String getBianma() {
		return bianma;
	}
	public void setBianma(String bianma) {
		this.bianma = bianma;
	}
	private String shebeileixing;

	public String getShebeileixing() {
		return shebeileixing;
	}

	public void setShebeileixing(String shebeileixing) {
		this.shebeileixing = shebeileixing;
	}
	
}
