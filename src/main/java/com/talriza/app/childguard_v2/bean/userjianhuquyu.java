/*
 * Describes one guarded zone for a member: a named circle with a center in px and py, kept as
 * strings, and an integer radius. An alarm flag marks the zone as safe or dangerous, and a status
 * field is used for logical deletion. The class is serializable and only stores values; it
 * performs no distance test itself.
 */
package com.talriza.app.childguard_v2.bean;

import java.io.Serializable;

public class userjianhuquyu implements Serializable {
	/**
	 * flag_sec and flag_worn hold 0 and 1, the same values the baojingflag comment gives for safe
	 * and danger zones.
	 */
	public static final int flag_sec = 0;
	public static final int flag_worn = 1;

	private static final long serialVersionUID = 4317433800984404365L;
	private int jianhuquyuid;                // 	监护区域自增ID
	private int huiyuanid;                   //      会员id
	private String mingcheng;                //     安全区域名称
	private String px;                       //        百度px
	private String py;                       //        百度py
	private int banjing;                     //         半径
	private int baojingflag;                 //       报警标志       0 安全区域            1 危险区域
	private int status;                      //       0 可用              1 删除
	/**
	 * Leaves every int at 0, so a new zone reads as a safe, available zone with radius 0 until its
	 * fields are set.
	 */
	public userjianhuquyu() {
		super();
	}
	
	
	public userjianhuquyu(int jianhuquyuid, int huiyuanid, String mingcheng,
			String px, String py, int banjing, int baojingflag, int status) {
		super();
		this.jianhuquyuid = jianhuquyuid;
		this.huiyuanid = huiyuanid;
		this.mingcheng = mingcheng;
		this.px = px;
		this.py = py;
		this.banjing = banjing;
		this.baojingflag = baojingflag;
		this.status = status;
	}


	public int getStatus() {
		return status;
	}


	public void setStatus(int status) {
		this.status = status;
	}


	public int getJianhuquyuid() {
		return jianhuquyuid;
	}
	public void setJianhuquyuid(int jianhuquyuid) {
		this.jianhuquyuid = jianhuquyuid;
	}
	public int getHuiyuanid() {
		return huiyuanid;
	}
	public void setHuiyuanid(int huiyuanid) {
		this.huiyuanid = huiyuanid;
	}
	public String getMingcheng() {
		return mingcheng;
	}
	public void setMingcheng(String mingcheng) {
		this.mingcheng = mingcheng;
	}
	public String getPx() {
		return px;
	}
	public void setPx(String px) {
		this.px = px;
	}
	public String getPy() {
		return py;
	}
	public void setPy(String py) {
		this.py = py;
	}
	public int getBanjing() {
		return banjing;
	}
	public void setBanjing(int banjing) {
		this.banjing = banjing;
	}
	public int getBaojingflag() {
		return baojingflag;
	}
	public void setBaojingflag(int baojingflag) {
		this.baojingflag = baojingflag;
	}
	/**
	 * Returns the serialVersionUID as a fixed string literal written separately from the constant.
	 */
	public static String getSerialversionuid() {
		return "4317433800984404365";
	}




}
