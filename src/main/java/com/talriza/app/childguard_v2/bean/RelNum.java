/*
 * Pairs a number string with an int position. They start as "" and 0, and nothing is validated.
 */
package com.talriza.app.childguard_v2.bean;

public class RelNum {

	private String Number="";
	private int Position=0;

	public int getPosition() {
		return Position;
	}

	public void setPosition(int position) {
		Position = position;
	}

	public String getNumber() {
		return Number;
	}

	public void setNumber(String number) {
		Number = number;
	}
}
