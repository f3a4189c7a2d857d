/*
 * A plain holder of string fields plus an int num, filled only through setters. It does not
 * implement Serializable. Every unset string reads null and num reads 0.
 */
package com.talriza.app.childguard_v2.bean;

public class SosBean {

	 private String appcanshu;
	 private String canshumc;
	 private String huiyuanid;
	 private String sercanshu;
	 private String serchildcanshuid;
	 private String updatatime;
	 private String zhuangtai;
	 private int num;

	public String getAppcanshu() {
		return appcanshu;
	}
	public void setAppcanshu(String appcanshu) {
		this.appcanshu = appcanshu;
	}
	public String getCanshumc() {
		return canshumc;
	}
	public void setCanshumc(String canshumc) {
		this.canshumc = canshumc;
	}
	public String getHuiyuanid() {
		return huiyuanid;
	}
	public void setHuiyuanid(String huiyuanid) {
		this.huiyuanid = huiyuanid;
	}
	public String getSercanshu() {
		return sercanshu;
	}
	public void setSercanshu(String sercanshu) {
		this.sercanshu = sercanshu;
	}
	public String getSerchildcanshuid() {
		return serchildcanshuid;
	}
	public void setSerchildcanshuid(String serchildcanshuid) {
		this.serchildcanshuid = serchildcanshuid;
	}
	public String getUpdatatime() {
		return updatatime;
	}
	public void setUpdatatime(String updatatime) {
		this.updatatime = updatatime;
	}
	public String getZhuangtai() {
		return zhuangtai;
	}
	public void setZhuangtai(String zhuangtai) {
		this.zhuangtai = zhuangtai;
	}
	/**
	 * num is the only numeric field. All ids and times here, including huiyuanid and updatatime,
	 * are strings, so they need parsing before any numeric comparison.
	 */
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	
}
