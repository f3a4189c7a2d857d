package com.talriza.app.childguard_v2.bean;

/**
 * A saved login user: the name (phone number) and password kept by the phone-number screen.
 */
public class UserInfo {
	private String username;
	private String password;

	public UserInfo(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}
}
