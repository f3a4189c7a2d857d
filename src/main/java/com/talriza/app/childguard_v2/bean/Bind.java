/*
 * A Serializable pair of a User and a useryhandhy object, both null until set.
 */
package com.talriza.app.childguard_v2.bean;

import java.io.Serializable;

public class Bind implements Serializable{

	private static final long serialVersionUID = -742670776247372129L;
	
	private User yonghu;
	private useryhandhy handhy;

	/**
	 * Returns the serialVersionUID as a decimal string literal, so it must be edited by hand if
	 * that constant changes.
	 */
	public static String getSerialversionuid() {
		return "-742670776247372129";
	}

	public User getYonghu() {
		return yonghu;
	}

	public void setYonghu(User yonghu) {
		this.yonghu = yonghu;
	}

	public useryhandhy getHandhy() {
		return handhy;
	}

	public void setHandhy(useryhandhy handhy) {
		this.handhy = handhy;
	}

}
