/*
 * A Serializable login result that holds a token, a User and a list of Member devices. The token
 * starts as "", while yonghu and devicelist start as null.
 */
package com.talriza.app.childguard_v2.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginBean implements Serializable{
 
	private static final long serialVersionUID = -260450732162297501L;
	private String token="";
	private User yonghu=null;
	private ArrayList<Member> devicelist=null;
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public User getYonghu() {
		return yonghu;
	}
	public void setYonghu(User yonghu) {
		this.yonghu = yonghu;
	}
	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this bean.
	 */
	public ArrayList<Member> getDevicelist() {
		return devicelist;
	}
	public void setDevicelist(ArrayList<Member> devicelist) {
		this.devicelist = devicelist;
	}

	public static String getSerialversionuid() {
		return "-260450732162297501";
	}
}
