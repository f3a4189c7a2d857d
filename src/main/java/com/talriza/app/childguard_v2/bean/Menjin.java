package com.talriza.app.childguard_v2.bean;

import java.io.Serializable;

/**
 * 门禁(到校考勤)记录：手表的RFID卡在学校门禁上的一次刷卡
 */
public class Menjin implements Serializable {

	private static final long serialVersionUID = 5083746316552011317L;
	private String menjinid; // 主键ID，翻页时作为 lastid 传给服务器
	private int huiyuanid; // 会员ID
	private String riqi; // 刷卡时间
	private String zhuangtai; // 状态 1进校 2离校
	private String address; // 门禁位置
	private String kahao; // RFID卡号

	public Menjin() {
		super();
	}

	public String getMenjinid() {
		return menjinid;
	}

	public void setMenjinid(String menjinid) {
		this.menjinid = menjinid;
	}

	public int getHuiyuanid() {
		return huiyuanid;
	}

	public void setHuiyuanid(int huiyuanid) {
		this.huiyuanid = huiyuanid;
	}

	public String getRiqi() {
		return riqi;
	}

	public void setRiqi(String riqi) {
		this.riqi = riqi;
	}

	public String getZhuangtai() {
		return zhuangtai;
	}

	public void setZhuangtai(String zhuangtai) {
		this.zhuangtai = zhuangtai;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getKahao() {
		return kahao;
	}

	public void setKahao(String kahao) {
		this.kahao = kahao;
	}
}
