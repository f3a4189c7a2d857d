package com.talriza.app.childguard_v2.base.net;

import java.util.ArrayList;

/**
 * The envelope of every server reply: ok tells success, info carries the message (or a single
 * value such as a token), data one object and datas a list.
 */
public class NetBean<T> {
	private boolean ok;
	private String info = "";
	private T data;
	private ArrayList<T> datas;

	public boolean isOk() {
		return ok;
	}

	public String getInfo() {
		return info;
	}

	public T getData() {
		return data;
	}

	public ArrayList<T> getDatas() {
		return datas;
	}
}
