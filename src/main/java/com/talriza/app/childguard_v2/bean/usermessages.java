/*
 * Holds one message between users: its id, type, content, sender and recipient ids, the member id,
 * a date, a logical-delete flag, a parent id for replies, a read flag and optional verification
 * text. The class is serializable and has a single ten-argument constructor, so the caller
 * supplies every field except verifymessage when creating an instance.
 */
package com.talriza.app.childguard_v2.bean;

import java.io.Serializable;

public class usermessages implements Serializable {
	private static final long serialVersionUID = 2217839311169203524L;

	/**
	 * A key string shared by name rather than a message field; nothing in this class reads it.
	 */
	public static final String UNREAD_MSG_COUNT = "unreadnum";// 未读的消息总条数
	private int usermessagesid;//关系表
	private int leibie;	           //类型  0  安全区域    1 拉入黑名单  2970 反馈信息
	private String neirong;        //消息内容
	private int fromyonghuid;      //产生消息的用户1d
	                      		  //手机端
	                              //'0501','0502','0503','0504','0505','0506','0507'
	                              //'0511','0512','0513'
	                              //PC 管理端
	                              //'1101','1102'
	private int toyonghuid;      //接收消息的用户
								//PC 管理端
	  							//'1101','1102'
								//手机端
	                            //'0511','0512','0513'
	                            //'0501','0502','0503','0504','0505','0506','0507'

	private int huiyuanid;          //手机端H 产生所有的消息的会员id
	                                //PC 管理端接收消息的会员id

	private String riqi;       //日期格式
	                           //代表逻辑删除的
	private int flag;          //    0 存在不删除
	                           //    1 删除
	private int parentid;     //父ID
						   //如果是消息回复 此字段存的为回复ID
	private int yidu;//是否已读     1 已读     0 未读
	/**
	 * Not covered by the constructor, so it stays null until setVerifymessage is called.
	 */
	private String verifymessage; //验证消息内容
	
	/**
	 * The parameters end in riqi, yidu, flag, parentid, which differs from the field order flag,
	 * parentid, yidu, so callers must follow this list. Swapping yidu and flag, both ints, still
	 * compiles and stores the read state as the delete flag. leibie, yidu and parentid are stored
	 * through their setters, which only assign.
	 */
	public usermessages(int usermessagesid, int leibie,
			String neirong, int fromyonghuid, int toyonghuid, int huiyuanid,
			String riqi, int yidu, int flag, int parentid) {
		super();
		this.usermessagesid = usermessagesid;
		this.setLeibie(leibie);
		this.neirong = neirong;
		this.fromyonghuid = fromyonghuid;
		this.toyonghuid = toyonghuid;
		this.huiyuanid = huiyuanid;
		this.riqi = riqi;
		this.setYidu(yidu);
		this.flag = flag;
		this.setParentid(parentid);
	}

	public int getUsermessagesid() {
		return usermessagesid;
	}

	public void setUsermessagesid(int usermessagesid) {
		this.usermessagesid = usermessagesid;
	}

	public String getNeirong() {
		return neirong;
	}

	public void setNeirong(String neirong) {
		this.neirong = neirong;
	}

	public int getFromyonghuid() {
		return fromyonghuid;
	}

	public void setFromyonghuid(int fromyonghuid) {
		this.fromyonghuid = fromyonghuid;
	}

	public int getToyonghuid() {
		return toyonghuid;
	}

	public void setToyonghuid(int toyonghuid) {
		this.toyonghuid = toyonghuid;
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

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getLeibie() {
		return leibie;
	}

	public void setLeibie(int leibie) {
		this.leibie = leibie;
	}

	public int getParentid() {
		return parentid;
	}

	public void setParentid(int parentid) {
		this.parentid = parentid;
	}

	/**
	 * 1 marks read and 0 unread; any other int is kept as given.
	 */
	public int getYidu() {
		return yidu;
	}

	public void setYidu(int yidu) {
		this.yidu = yidu;
	}

	public String getVerifymessage() {
		return verifymessage;
	}

	public void setVerifymessage(String verifymessage) {
		this.verifymessage = verifymessage;
	}



}
