/*
 * Defines one relationship type with an id, a category number, a name, a code and a spare flag,
 * plus three int constants.
 */
package com.talriza.app.childguard_v2.bean;

public class userguanxi {
	/**
	 * HYTP and RNTP equal the 1 and 2 that the leibie comment lists, but setLeibie accepts any int
	 * and nothing here ties the constants to it.
	 */
	public final static int HYTP = 1;
	public final static int RNTP = 2;
	public final static int ChildPhoneRelation = 4;
	private int userguanxiid;//用户关系ID
	private int leibie;//类别  1 是跟会员同步  2 是跟人脸同步
	private String mingcheng;//名称
	private String bianma;//编码
	private int flag;//标识 备用字段
	public userguanxi() {
		super();
	}
	/**
	 * Stores the five arguments unchanged.
	 */
	public userguanxi(int userguanxiid, int leibie, String mingcheng,
			String bianma, int flag) {
		super();
		this.userguanxiid = userguanxiid;
		this.leibie = leibie;
		this.mingcheng = mingcheng;
		this.bianma = bianma;
		this.flag = flag;
	}
	public int getUserguanxiid() {
		return userguanxiid;
	}
	public void setUserguanxiid(int userguanxiid) {
		this.userguanxiid = userguanxiid;
	}
	public int getLeibie() {
		return leibie;
	}
	public void setLeibie(int leibie) {
		this.leibie = leibie;
	}
	public String getMingcheng() {
		return mingcheng;
	}
	public void setMingcheng(String mingcheng) {
		this.mingcheng = mingcheng;
	}
	public String getBianma() {
		return bianma;
	}
	public void setBianma(String bianma) {
		this.bianma = bianma;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}

}
