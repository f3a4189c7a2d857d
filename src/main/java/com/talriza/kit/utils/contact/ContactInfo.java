/*
 * Holds the name and phone number of one picked contact.
 */
package com.talriza.kit.utils.contact;

/**
 * 通讯录的联系人信息
 *
 */
public class ContactInfo {

	/**名称*/
	private String name;
	/**电话*/
	private String phone;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}

	
}
