package com.talriza.app.childguard_v2.bean;

import java.io.Serializable;

/**
 * 亲情号码(Model3): 号码、关系编码、关系名称和联系人名字。
 * It is passed to RelationDetailActivity as the "bean" extra and inside the "data" list, so it is
 * Serializable.
 */
public class RelationBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String phone = "";
	private String relationCode = "";
	private String relationName = "";
	private String name = "";

	public RelationBean(String phone, String relationCode, String relationName, String name) {
		this.phone = phone;
		this.relationCode = relationCode;
		this.relationName = relationName;
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRelationCode() {
		return relationCode;
	}

	public void setRelationCode(String relationCode) {
		this.relationCode = relationCode;
	}

	public String getRelationName() {
		return relationName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
