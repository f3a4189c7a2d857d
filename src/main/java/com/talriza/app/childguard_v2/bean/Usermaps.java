/*
 * A Serializable holder for the dianliang and xinhao strings and a mapgps object, all null until
 * set; nothing is parsed or checked.
 */
package com.talriza.app.childguard_v2.bean;

import java.io.Serializable;

public class Usermaps implements Serializable{

	private static final long serialVersionUID = 2670474826426697131L;
	private String dianliang;
	private String xinhao;
	private mapgps gps;
 
	public String getDianliang() {
		return dianliang;
	}
	public void setDianliang(String dianliang) {
		this.dianliang = dianliang;
	}
	public String getXinhao() {
		return xinhao;
	}
	public void setXinhao(String xinhao) {
		this.xinhao = xinhao;
	}
	/**
	 * Returns the stored mapgps reference itself, so callers share that object with this bean.
	 */
	public mapgps getGps() {
		return gps;
	}
	public void setGps(mapgps gps) {
		this.gps = gps;
	}
}
