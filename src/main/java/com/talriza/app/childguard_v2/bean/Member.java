/*
 * A Serializable record of one member entry with contact, device and type fields, plus some
 * derived checks. daoxiao drives the three RFID checks, guanliyuan drives isAdmin, and leixingid
 * drives the three model checks and getModel. Most members are plain getters and setters with no
 * validation.
 */
package com.talriza.app.childguard_v2.bean;

import com.talriza.kit.utils.util.StringUtils;

import java.io.Serializable;

public class Member implements Serializable {

	private static final long serialVersionUID = 464080289031787160L;
	/**
	 * sort and daoxiao are the only fields with explicit initializers; every other field starts at
	 * its Java default.
	 */
	private long sort = 0;
	/**
	 * Starts as "", which is the value isHaveRFID examines first.
	 */
	private String daoxiao = "";
	private int userhuiyuanid;
	private int canshuid;
	private String canshumc;
	private String xingming;
	private String sex;
	private String age;
	private String dianhua;
	private String address;
	private String lianxiren1;
	private String lianxiren2;
	private String lianxiren3;
	private String dianhua1;
	private String dianhua2;
	private String dianhua3;
	private String imei;
	private String city;
	private String guanxi;
	private String addrpy;
	public String getAddrpy() {
		return addrpy;
	}
	public void setAddrpy(String addrpy) {
		this.addrpy = addrpy;
	}
	public String getAddrpx() {
		return addrpx;
	}
	public void setAddrpx(String addrpx) {
		this.addrpx = addrpx;
	}
	public String getCitycode() {
		return citycode;
	}
	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}
	public String getTouxiang() {
		return touxiang;
	}
	public void setTouxiang(String touxiang) {
		this.touxiang = touxiang;
	}
	public String getSfzcode() {
		return sfzcode;
	}
	public void setSfzcode(String sfzcode) {
		this.sfzcode = sfzcode;
	}
	private String addrpx;
	private String citycode;
	private String touxiang;
	private String sfzcode;
	private int guanliyuan;
	/**
	 * Leaves every field at its default, so isAdmin and all three model checks return false.
	 */
	public Member(){}
	/**
	 * Sets seventeen fields. sort, daoxiao, guanxi, addrpy, addrpx, citycode, touxiang, sfzcode,
	 * leixing, leixingmc, leixingid, lasttime and daoqishijian keep their defaults, so leixingid
	 * is 0 and every isModel check returns false until setLeixingid is called.
	 */
	public Member(int userhuiyuanid, int canshuid, String canshumc,
			String xingming, String sex, String age, String dianhua,
			String address, String lianxiren1, String lianxiren2,
			String lianxiren3, String dianhua1, String dianhua2,
			String dianhua3,String imei,String city,int guanliyuan) {
		super();
		this.userhuiyuanid = userhuiyuanid;
		this.canshuid = canshuid;
		this.canshumc = canshumc;
		this.xingming = xingming;
		this.sex = sex;
		this.age = age;
		this.dianhua = dianhua;
		this.address = address;
		this.lianxiren1 = lianxiren1;
		this.lianxiren2 = lianxiren2;
		this.lianxiren3 = lianxiren3;
		this.dianhua1 = dianhua1;
		this.dianhua2 = dianhua2;
		this.dianhua3 = dianhua3;
		this.imei=imei;
		this.city=city;
		this.guanliyuan=guanliyuan;
	}
	/**
	 * True when daoxiao is neither blank by StringUtils.isBlank nor "0". For example, "1" and "2"
	 * give true and "0" gives false. Any other non-blank value, such as "3", also gives true, even
	 * though isRFID and isSoftRFID are both false for it.
	 */
	public boolean isHaveRFID(){
		return !StringUtils.isBlank(daoxiao)&&!"0".equals(daoxiao);
	}
	/**
	 * Uses an exact string match, so " 1" with a leading space or "01" returns false.
	 */
	public boolean isRFID(){
		return "1".equals(daoxiao);
	}
	public boolean isSoftRFID(){
		return "2".equals(daoxiao);
	}
	/**
	 * Only the value 1 counts; 0, 2 or any other guanliyuan value returns false.
	 */
	public boolean isAdmin(){
		return guanliyuan==1;
	}
	private String leixing;

	/**
	 * isModel1, isModel2 and isModel3 compare leixingid with 6, 7 and 10. Any other id, including
	 * the default 0, makes all three return false.
	 */
	public boolean isModel1() {
		return leixingid==6;
	}
	public boolean isModel2() {
		return leixingid==7;
	}
	public boolean isModel3() {
		return leixingid==10;
	}
	/**
	 * Returns leixingid, the same value getLeixingid returns.
	 */
	public int getModel(){
		return leixingid;
	}
	public long getSort() {
		return sort;
	}

	public void setSort(long sort) {
		this.sort = sort;
	}

	public int getUserhuiyuanid() {
		return userhuiyuanid;
	}

	public void setUserhuiyuanid(int userhuiyuanid) {
		this.userhuiyuanid = userhuiyuanid;
	}

	public int getCanshuid() {
		return canshuid;
	}

	public void setCanshuid(int canshuid) {
		this.canshuid = canshuid;
	}

	public String getCanshumc() {
		return canshumc;
	}

	public void setCanshumc(String canshumc) {
		this.canshumc = canshumc;
	}

	public String getXingming() {
		return xingming;
	}

	public void setXingming(String xingming) {
		this.xingming = xingming;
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

	public String getDianhua() {
		return dianhua;
	}

	public void setDianhua(String dianhua) {
		this.dianhua = dianhua;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLianxiren1() {
		return lianxiren1;
	}

	public void setLianxiren1(String lianxiren1) {
		this.lianxiren1 = lianxiren1;
	}

	public String getLianxiren2() {
		return lianxiren2;
	}

	public void setLianxiren2(String lianxiren2) {
		this.lianxiren2 = lianxiren2;
	}

	public String getLianxiren3() {
		return lianxiren3;
	}

	public void setLianxiren3(String lianxiren3) {
		this.lianxiren3 = lianxiren3;
	}

	public String getDianhua1() {
		return dianhua1;
	}

	public void setDianhua1(String dianhua1) {
		this.dianhua1 = dianhua1;
	}

	public String getDianhua2() {
		return dianhua2;
	}

	public void setDianhua2(String dianhua2) {
		this.dianhua2 = dianhua2;
	}

	public String getDianhua3() {
		return dianhua3;
	}

	public void setDianhua3(String dianhua3) {
		this.dianhua3 = dianhua3;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getGuanxi() {
		return guanxi;
	}

	public void setGuanxi(String guanxi) {
		this.guanxi = guanxi;
	}
	/**
	 * This method and getSerialversionuid both return the serialVersionUID as a string literal, so
	 * a change to the constant needs both of them edited.
	 */
	public static String getserialVersionUID() {
		return "464080289031787160";
	}
	public int getGuanliyuan() {
		return guanliyuan;
	}
	public void setGuanliyuan(int guanliyuan) {
		this.guanliyuan = guanliyuan;
	}
	public String getLeixing() {
		return leixing;
	}
	public void setLeixing(String leixing) {
		this.leixing = leixing;
	}
	private String lasttime;
	private String daoqishijian;
	public String getLasttime() {
		return lasttime;
	}
	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}
	public String getDaoqishijian() {
		return daoqishijian;
	}
	public void setDaoqishijian(String daoqishijian) {
		this.daoqishijian = daoqishijian;
	}
	public static String getSerialversionuid() {
		return "464080289031787160";
	}
	private String leixingmc;

	public String getLeixingmc() {
		return leixingmc;
	}

	public void setLeixingmc(String leixingmc) {
		this.leixingmc = leixingmc;
	}

	public int getLeixingid() {
		return leixingid;
	}
	public void setLeixingid(int leixingid) {
		this.leixingid = leixingid;
	}
	public String getDaoxiao() {
		return daoxiao;
	}
	public void setDaoxiao(String daoxiao) {
		this.daoxiao = daoxiao;
	}

	/**
	 * Declared last but read by the model checks above; the position of a field in the file has no
	 * effect on its value.
	 */
	private int leixingid;
}
