/*
 * Stores one location report for a member: an id, the member id, a date, longitude and latitude,
 * an address, a phone number, two pairs of map coordinates, further position strings and a status
 * code. All fields except the two ids are strings. Instances are built either empty and filled
 * through setters, or in one step through the full constructor. getZhuangtaiInfo is the only
 * method with logic, and it turns the status code into a display label.
 */
package com.talriza.app.childguard_v2.bean;

import java.io.Serializable;

public class mapgps implements Serializable{


	private static final long serialVersionUID = 2667092879235352177L;
	private int mapgpsid; //主键ID
	private int huiyuanid;//会员ID
	private String riqi;//日期
	private String lng;//经度
	private String lat;//纬度
	private String address;//地址
	private String dianhua;//电话
	private String baidupx;//百度px
	private String baidupy;//百度py
	private String googlepx;//谷歌纵坐标
	private String googlepy;//谷歌横坐标
	private String lpszuhao;
	private String ns;
	private String ew;
	private String zhuangtai;//状态    0正常 1安全区域外 2危险区域内
	/**
	 * Leaves both ids at 0 and every String null, so setZhuangtai must run before getZhuangtaiInfo
	 * is called.
	 */
	public mapgps() {
		super();
	}
	
	
	/**
	 * Copies all fifteen arguments straight into the fields of the same name, without validation
	 * or parsing.
	 */
	public mapgps(int mapgpsid, int huiyuanid, String riqi, String lng,
			String lat, String address, String dianhua, String baidupx,
			String baidupy, String googlepx, String googlepy, String lpszuhao,
			String ns, String ew, String zhuangtai) {
		super();
		this.mapgpsid = mapgpsid;
		this.huiyuanid = huiyuanid;
		this.riqi = riqi;
		this.lng = lng;
		this.lat = lat;
		this.address = address;
		this.dianhua = dianhua;
		this.baidupx = baidupx;
		this.baidupy = baidupy;
		this.googlepx = googlepx;
		this.googlepy = googlepy;
		this.lpszuhao = lpszuhao;
		this.ns = ns;
		this.ew = ew;
		this.zhuangtai = zhuangtai;
	}


	public int getMapgpsid() {
		return mapgpsid;
	}
	public void setMapgpsid(int mapgpsid) {
		this.mapgpsid = mapgpsid;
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
	public String getLng() {
		return lng;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getDianhua() {
		return dianhua;
	}
	public void setDianhua(String dianhua) {
		this.dianhua = dianhua;
	}
	public String getBaidupx() {
		return baidupx;
	}
	public void setBaidupx(String baidupx) {
		this.baidupx = baidupx;
	}
	public String getBaidupy() {
		return baidupy;
	}
	public void setBaidupy(String baidupy) {
		this.baidupy = baidupy;
	}
	public String getGooglepx() {
		return googlepx;
	}
	public void setGooglepx(String googlepx) {
		this.googlepx = googlepx;
	}
	public String getGooglepy() {
		return googlepy;
	}
	public void setGooglepy(String googlepy) {
		this.googlepy = googlepy;
	}
	public String getLpszuhao() {
		return lpszuhao;
	}
	public void setLpszuhao(String lpszuhao) {
		this.lpszuhao = lpszuhao;
	}
	public String getNs() {
		return ns;
	}
	public void setNs(String ns) {
		this.ns = ns;
	}
	public String getEw() {
		return ew;
	}
	public void setEw(String ew) {
		this.ew = ew;
	}
	public String getZhuangtai() {
		return zhuangtai;
	}
	
	/**
	 * Tests with contains in the order 0, 1, 2 and returns the label of the first match, so a
	 * status such as "12" yields 安全区域外 and "20" yields 正常. A value with none of these digits,
	 * including an empty one, yields an empty string, and a null status makes the first contains
	 * call throw NullPointerException.
	 */
	public String getZhuangtaiInfo() {
	String result = "";
		if(getZhuangtai().contains("0")){
			result = "正常";
		}else if(getZhuangtai().contains("1")){
			result = "安全区域外";
		}else if(getZhuangtai().contains("2")){
			result = "危险区域内";
		}else{
			result = "";
		}
		return result;
	}
	
	public void setZhuangtai(String zhuangtai) {
		this.zhuangtai = zhuangtai;
	}
	/**
	 * Gives the serialVersionUID as a string literal that is written by hand rather than derived
	 * from the constant.
	 */
	public static String getSerialversionuid() {
		return "2667092879235352177";
	}
	
	
}
