/*
 * Describes one published app version: its id, target phone type, version name and number, file
 * location, update flag, release time and note. Every field except the id is a String, and the
 * class only stores values, so comparing versions or interpreting the update flag is up to
 * callers.
 */
package com.talriza.app.childguard_v2.bean;

public class mobbanben {
	private int mobbanbenid;//自动编号
	private String phonetype;//手机型号
	private String versionname;//版本名称
	/**
	 * Held as text, so ordering versions needs a numeric parse; compared as strings, "10" sorts
	 * before "9".
	 */
	private String versionnum;//版本代码
	private String fileposition;//文件地址
	private String isUpdate;//是否更新
	private String fabushijian;//发布时间
	private String beizhu;//备注
	
	/**
	 * Leaves the id at 0 and every String null until setters run.
	 */
	public mobbanben() {
		super();
	}
	
	
	/**
	 * Assigns the eight arguments to the fields of the same name in parameter order, with no
	 * checks.
	 */
	public mobbanben(int mobbanbenid, String phonetype, String versionname,
			String versionnum, String fileposition, String isUpdate,
			String fabushijian, String beizhu) {
		super();
		this.mobbanbenid = mobbanbenid;
		this.phonetype = phonetype;
		this.versionname = versionname;
		this.versionnum = versionnum;
		this.fileposition = fileposition;
		this.isUpdate = isUpdate;
		this.fabushijian = fabushijian;
		this.beizhu = beizhu;
	}
	public int getMobbanbenid() {
		return mobbanbenid;
	}
	public void setMobbanbenid(int mobbanbenid) {
		this.mobbanbenid = mobbanbenid;
	}
	public String getPhonetype() {
		return phonetype;
	}
	public void setPhonetype(String phonetype) {
		this.phonetype = phonetype;
	}
	public String getVersionname() {
		return versionname;
	}
	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}
	public String getVersionnum() {
		return versionnum;
	}
	public void setVersionnum(String versionnum) {
		this.versionnum = versionnum;
	}
	public String getFileposition() {
		return fileposition;
	}
	public void setFileposition(String fileposition) {
		this.fileposition = fileposition;
	}
	public String getIsUpdate() {
		return isUpdate;
	}
	public void setIsUpdate(String isUpdate) {
		this.isUpdate = isUpdate;
	}
	public String getFabushijian() {
		return fabushijian;
	}
	public void setFabushijian(String fabushijian) {
		this.fabushijian = fabushijian;
	}
	public String getBeizhu() {
		return beizhu;
	}
	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}
}
