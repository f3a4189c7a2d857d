/*
 * Holds one package offer as plain mutable properties: an id, a name, a service period, a price
 * and a discounted price, all kept as strings, plus an image URL, free text and an integer state.
 * No accessor checks, trims or converts a value, so prices stay as unparsed text until a caller
 * parses them.
 */
package com.talriza.app.childguard_v2.bean;

public class apptaocan {
	private String apptaocanid;  
	private String mingcheng;  
private String fuwushijian;                  
private String fuwujiage;   
private String  youhuijiage;
private String  imageurl;
private String info;
/**
 * The only numeric field; it reads 0 until set, while every String field reads null.
 */
private int state;

public int getState() {
	return state;
}
public void setState(int state) {
	this.state = state;
}
public String getInfo() {
	return info;
}
public void setInfo(String info) {
	this.info = info;
}
public String getApptaocanid() {
	return apptaocanid;
}


public String getMingcheng() {
	return mingcheng;
}
public void setMingcheng(String mingcheng) {
	this.mingcheng = mingcheng;
}
public String getFuwushijian() {
	return fuwushijian;
}
public void setFuwushijian(String fuwushijian) {
	this.fuwushijian = fuwushijian;
}
public String getFuwujiage() {
	return fuwujiage;
}
public void setFuwujiage(String fuwujiage) {
	this.fuwujiage = fuwujiage;
}
public String getYouhuijiage() {
	return youhuijiage;
}
public void setYouhuijiage(String youhuijiage) {
	this.youhuijiage = youhuijiage;
}
public void setApptaocanid(String apptaocanid) {
	this.apptaocanid = apptaocanid;
}
public String getImageurl() {
	return imageurl;
}
public void setImageurl(String imageurl) {
	this.imageurl = imageurl;
}
}
