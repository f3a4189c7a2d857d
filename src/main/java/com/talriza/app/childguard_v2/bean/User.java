/*
 * A Serializable account record with id, contact, credential and status fields, exposed through
 * getters and setters. There are two constructors: the empty one leaves every field at its
 * default, and the twelve-argument one fills every field except regdate, codedue and huiyuanid.
 */
package com.talriza.app.childguard_v2.bean;

import java.io.Serializable;

public class User implements Serializable {
	/**
	 * A fixed value keeps previously serialized User data readable after compatible class changes;
	 * getSerialversionuid returns it as a string.
	 */
	private static final long serialVersionUID = -3427207218340684546L;
	private int useryonghuid;
	private String nicheng;
	private String mail;
	private String shouji;
	private String mima;
	private String yanzhengma;
	private String zhuangtai;
	private String touxiang;
	private String sex;
	private String age;

	/**
	 * shebeiid, huiyuanid, guanliyuan and useryonghuid are ints, so an unset one reads 0 rather
	 * than null.
	 */
	private int shebeiid;
	private String regdate;
	private String codedue;

	private int huiyuanid;
	private int guanliyuan;

	public static String getSerialversionuid() {
		return "-3427207218340684546";
	}

	public User(){}

	/**
	 * The argument list ends with shebeiid and then guanliyuan. Both are ints, so passing them in
	 * swapped order still compiles without any error.
	 */
	public User(int useryonghuid, String nicheng, String mail, String shouji,
				String mima, String yanzhengma, String zhuangtai, String touxiang,
				String sex, String age, int shebeiid,int guanliyuan) {
		super();
		this.useryonghuid = useryonghuid;
		this.nicheng = nicheng;
		this.mail = mail;
		this.shouji = shouji;
		this.mima = mima;
		this.yanzhengma = yanzhengma;
		this.zhuangtai = zhuangtai;
		this.touxiang = touxiang;
		this.sex = sex;
		this.age = age;
		this.shebeiid = shebeiid;
		this.guanliyuan=guanliyuan;
	}

	public int getUseryonghuid() {
		return useryonghuid;
	}

	public void setUseryonghuid(int useryonghuid) {
		this.useryonghuid = useryonghuid;
	}

	public String getNicheng() {
		return nicheng;
	}

	public void setNicheng(String nicheng) {
		this.nicheng = nicheng;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getShouji() {
		return shouji;
	}

	public void setShouji(String shouji) {
		this.shouji = shouji;
	}

	/**
	 * Returns mima exactly as stored; the bean applies no masking or hashing.
	 */
	public String getMima() {
		return mima;
	}

	public void setMima(String mima) {
		this.mima = mima;
	}

	public String getYanzhengma() {
		return yanzhengma;
	}

	public void setYanzhengma(String yanzhengma) {
		this.yanzhengma = yanzhengma;
	}

	public String getZhuangtai() {
		return zhuangtai;
	}

	public void setZhuangtai(String zhuangtai) {
		this.zhuangtai = zhuangtai;
	}

	public String getTouxiang() {
		return touxiang;
	}

	public void setTouxiang(String touxiang) {
		this.touxiang = touxiang;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public int getShebeiid() {
		return shebeiid;
	}

	public void setShebeiid(int shebeiid) {
		this.shebeiid = shebeiid;
	}

	public String getRegdate() {
		return regdate;
	}

	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}

	public String getCodedue() {
		return codedue;
	}

	public void setCodedue(String codedue) {
		this.codedue = codedue;
	}

	/**
	 * huiyuanid is not a constructor argument, so it stays 0 after the twelve-argument constructor
	 * until setHuiyuanid is called.
	 */
	public int getHuiyuanid() {
		return huiyuanid;
	}

	public void setHuiyuanid(int huiyuanid) {
		this.huiyuanid = huiyuanid;
	}

	/**
	 * guanliyuan is stored as given; this class does not interpret its value.
	 */
	public int getGuanliyuan() {
		return guanliyuan;
	}

	public void setGuanliyuan(int guanliyuan) {
		this.guanliyuan = guanliyuan;
	}
}
