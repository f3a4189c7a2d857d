/*
 * Links one user id to one member id and records a phone number, a relationship label and an admin
 * flag; it is serializable so it can be carried inside infoData.
 */
package com.talriza.app.childguard_v2.bean;

import java.io.Serializable;

public class useryhandhy implements Serializable {
	private static final long serialVersionUID = -3138509255868899212L;
 private int useryhandhyid;//用户与会员关系表ID
 private int yonghuid;//用户ID
 private int huiyuanid;//会员ID
 private String shouji;
 private String guanxi;//关系
 /**
  * An int rather than a boolean; only 0 and 1 are described, and the setter accepts any value.
  */
 private int guanliyuan;// 是否管理员  0 代表不是  1 代表是管理员
 public useryhandhy() {
	super();
}
 
/**
 * Takes shouji fourth but stores it last; every argument is assigned once, so the order has no
 * effect.
 */
public useryhandhy(int useryhandhyid, int yonghuid, int huiyuanid,
		String shouji, String guanxi, int guanliyuan) {
	super();
	this.useryhandhyid = useryhandhyid;
	this.yonghuid = yonghuid;
	this.huiyuanid = huiyuanid;
	this.guanxi = guanxi;
	this.guanliyuan = guanliyuan;
	this.shouji= shouji;
}


public int getUseryhandhyid() {
	return useryhandhyid;
}
public void setUseryhandhyid(int useryhandhyid) {
	this.useryhandhyid = useryhandhyid;
}
public int getYonghuid() {
	return yonghuid;
}
public void setYonghuid(int yonghuid) {
	this.yonghuid = yonghuid;
}
public int getHuiyuanid() {
	return huiyuanid;
}
public void setHuiyuanid(int huiyuanid) {
	this.huiyuanid = huiyuanid;
}
public String getGuanxi() {
	return guanxi;
}
public void setGuanxi(String guanxi) {
	this.guanxi = guanxi;
}
public int getGuanliyuan() {
	return guanliyuan;
}
public void setGuanliyuan(int guanliyuan) {
	this.guanliyuan = guanliyuan;
}

public String getShouji() {
	return shouji;
}

public void setShouji(String shouji) {
	this.shouji = shouji;
}
 
}
