/*
 * Serializable envelope that bundles a status string and message text with a Member, a type
 * string, a useryhandhy relation and an appshebei record, each read and replaced only through its
 * plain getter and setter.
 */
package com.talriza.app.childguard_v2.bean;

import java.io.Serializable;

public class infoData implements Serializable {

	private static final long serialVersionUID = -3739847869636885140L;


	private String status;      //状态
	private String info;           //消息
private  Member huiyuan;
private  String leixing;
private useryhandhy user;
private appshebei app;

/**
 * Returns the serialVersionUID as a hand-written decimal string, so changing the constant without
 * editing this literal makes the two disagree.
 */
public static String getSerialversionuid() {
	return "-3739847869636885140";
}
public useryhandhy getUser() {
	return user;
}
public void setUser(useryhandhy user) {
	this.user = user;
}
public appshebei getApp() {
	return app;
}
public void setApp(appshebei app) {
	this.app = app;
}

public String getStatus() {
	return status;
}
public void setStatus(String status) {
	this.status = status;
}
public String getInfo() {
	return info;
}
public void setInfo(String info) {
	this.info = info;
}
public Member getHuiyuan() {
	return huiyuan;
}
public void setHuiyuan(Member huiyuan) {
	this.huiyuan = huiyuan;
}



public String getLeixing() {
	return leixing;
}
public void setLeixing(String leixing) {
	this.leixing = leixing;
}
	
}
