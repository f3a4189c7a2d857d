package com.talriza.app.childguard_v2.bean;

/**
 * 门禁(到校考勤)记录：手表的RFID卡在学校门禁上的一次刷卡
 */
public class Menjin {

	private String menjinid; // 主键ID，翻页时作为 lastid 传给服务器
	private String riqi; // 刷卡时间
	private String zhuangtai; // 状态 1进校 2离校
	private String address; // 门禁位置

	public String getMenjinid() {
		return menjinid;
	}

	public String getRiqi() {
		return riqi;
	}

	public String getZhuangtai() {
		return zhuangtai;
	}

	public String getAddress() {
		return address;
	}
}
