/*
 * Carries a set of settings values through plain accessors: an id, a name, a text field, a card
 * type, a state and four further strings. Fields are declared in two groups, before and after
 * their accessors, and this placement does not change how Java initializes them.
 */
package com.talriza.app.childguard_v2.bean;

public class sercanshu {
	/**
	 * These three start at 0 and empty strings, so their getters return non-null values until a
	 * setter stores null.
	 */
	private int sercanshuid=0;
	
	private String canshumingcheng="";
	private String renqu="";

	
	
	public int getSercanshuid() {
		return sercanshuid;
	}


	public void setSercanshuid(int sercanshuid) {
		this.sercanshuid = sercanshuid;
	}


	public String getCanshumingcheng() {
		return canshumingcheng;
	}


	public void setCanshumingcheng(String canshumingcheng) {
		this.canshumingcheng = canshumingcheng;
	}


	public String getRenqu() {
		return renqu;
	}


	public void setRenqu(String renqu) {
		this.renqu = renqu;
	}


	private String cardtype;
	private int state;

	public String getCardtype() {
		return cardtype;
	}


	public void setCardtype(String cardtype) {
		this.cardtype = cardtype;
	}


	public int getState() {
		return state;
	}


	public void setState(int state) {
		this.state = state;
	}


	public String getJiange() {
		return jiange;
	}


	public void setJiange(String jiange) {
		this.jiange = jiange;
	}


	public String getTelstr() {
		return telstr;
	}


	public void setTelstr(String telstr) {
		this.telstr = telstr;
	}


	public String getCallstr() {
		return callstr;
	}


	public void setCallstr(String callstr) {
		this.callstr = callstr;
	}


	public String getAppcanshu() {
		return appcanshu;
	}


	public void setAppcanshu(String appcanshu) {
		this.appcanshu = appcanshu;
	}


	/**
	 * Like cardtype, these have no initializer, so their getters return null until set.
	 */
	private String jiange;
	private String telstr;
	private String callstr;
	private String appcanshu;
	

}
