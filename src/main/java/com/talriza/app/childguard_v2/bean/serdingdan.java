/*
 * Represents one service order that ties together an order number and device, package, user and
 * member ids. It also records the order state, a payment method code, payment and creation times,
 * amounts, a deletable flag, a note and an image URL. Times and amounts are stored as strings, ids
 * and codes as ints. Values come in through the sixteen-argument constructor or the setters and
 * are read back unchanged.
 */
package com.talriza.app.childguard_v2.bean;

public class serdingdan {
	private int serdingdanid;//主键ID
	private String dingdanid;//订单ID
	private int shebeiid;//设备ID
	private int taocanid;//套餐ID
	private int yonghuid;//用户ID
	private int state;//当前订单状态
	private int fukuantype;//付款方式 0支付宝 1微信 2银联
	private String fukuantime;//付款时间
	private String fuwushijian;//服务时间
	/**
	 * Amounts are text, so any arithmetic on the price or discount needs parsing first.
	 */
	private String fuwujiage;//折后金额
	private String youhuijia;//优惠折扣
	private String dingdantime;//订单创建时间
	private int huiyuanid;//会员ID
	private int delstate;//是否可以删除的标识     1 可以 0 不可以
	private String bz;
	
	private String imageurl;
	/**
	 * Leaves every int at 0 and every String null, so delstate reads as not deletable until it is
	 * set.
	 */
	public serdingdan() {
		super();
	}
	
	


	/**
	 * Assigns arguments by name. fuwushijian, youhuijia and imageurl go through their setters,
	 * which only store the value, so the result matches direct assignment unless a subclass
	 * overrides those setters; an override would run before construction finishes.
	 */
	public serdingdan(int serdingdanid, String dingdanid, int shebeiid,
			int taocanid, int yonghuid, int state, int fukuantype,
			String fukuantime, String fuwushijian, String fuwujiage,
			String youhuijia, String dingdantime, int huiyuanid, int delstate,
			String bz, String imageurl) {
		super();
		this.serdingdanid = serdingdanid;
		this.dingdanid = dingdanid;
		this.shebeiid = shebeiid;
		this.taocanid = taocanid;
		this.yonghuid = yonghuid;
		this.state = state;
		this.fukuantype = fukuantype;
		// fuwushijian is stored before fukuantime although it follows it in the parameter list;
		// these assignments are independent, so their order has no effect.
		this.setFuwushijian(fuwushijian);
		this.fukuantime = fukuantime;
		this.fuwujiage = fuwujiage;
		this.setYouhuijia(youhuijia);
		this.dingdantime = dingdantime;
		this.huiyuanid = huiyuanid;
		this.delstate = delstate;
		this.bz = bz;
		this.setImageurl(imageurl);
	}




	public int getSerdingdanid() {
		return serdingdanid;
	}
	public void setSerdingdanid(int serdingdanid) {
		this.serdingdanid = serdingdanid;
	}
	public String getDingdanid() {
		return dingdanid;
	}
	public void setDingdanid(String dingdanid) {
		this.dingdanid = dingdanid;
	}
	public int getShebeiid() {
		return shebeiid;
	}
	public void setShebeiid(int shebeiid) {
		this.shebeiid = shebeiid;
	}
	public int getTaocanid() {
		return taocanid;
	}
	public void setTaocanid(int taocanid) {
		this.taocanid = taocanid;
	}
	public int getYonghuid() {
		return yonghuid;
	}
	public void setYonghuid(int yonghuid) {
		this.yonghuid = yonghuid;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public int getFukuantype() {
		return fukuantype;
	}
	public void setFukuantype(int fukuantype) {
		this.fukuantype = fukuantype;
	}
	public String getFukuantime() {
		return fukuantime;
	}
	public void setFukuantime(String fukuantime) {
		this.fukuantime = fukuantime;
	}
	public String getFuwujiage() {
		return fuwujiage;
	}
	public void setFuwujiage(String fuwujiage) {
		this.fuwujiage = fuwujiage;
	}
	public String getDingdantime() {
		return dingdantime;
	}
	public void setDingdantime(String dingdantime) {
		this.dingdantime = dingdantime;
	}
	public int getHuiyuanid() {
		return huiyuanid;
	}
	public void setHuiyuanid(int huiyuanid) {
		this.huiyuanid = huiyuanid;
	}
	public int getDelstate() {
		return delstate;
	}
	public void setDelstate(int delstate) {
		this.delstate = delstate;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public String getFuwushijian() {
		return fuwushijian;
	}
	public void setFuwushijian(String fuwushijian) {
		this.fuwushijian = fuwushijian;
	}
	public String getYouhuijia() {
		return youhuijia;
	}
	public void setYouhuijia(String youhuijia) {
		this.youhuijia = youhuijia;
	}




	public String getImageurl() {
		return imageurl;
	}




	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

}
