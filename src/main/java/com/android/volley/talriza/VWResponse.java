package com.android.volley.talriza;

import com.talriza.kit.KitConfig;
import com.talriza.kit.KitContext;

/**
 * Response body together with the cookie, charset, flag and tag of the request that produced it.
 */
public class VWResponse {

	/**
	 * Read from kit settings when each instance is created, so the setting must exist before any
	 * response is built.
	 */
	private String charset = KitContext.getInstance().settings.get(KitConfig.CONFIG.CHARSET_RESPONSE).toString();

	/***
	 * 
	 * @uml.property name="cookieString"
	 */
	private String cookieString = "";

	/***
	 * 
	 * @uml.property name="jsonString"
	 */
	private String jsonString = "";

	/***
	 * 
	 * @uml.property name="requestFlag"
	 */
	private int requestFlag = 0;

	/***
	 * 
	 * @uml.property name="requestTag"
	 */
	private Object requestTag = "";

	/**
	 * @return
	 * @uml.property name="cookieString"
	 */
	public String getCookieString() {
		return cookieString;
	}

	/**
	 * @param cookieString
	 * @uml.property name="cookieString"
	 */
	public void setCookieString(String cookieString) {
		// WebJsonRequest stores the text "null" here when no Set-Cookie header came back.
		this.cookieString = cookieString;
	}

	/**
	 * @return
	 * @uml.property name="jsonString"
	 */
	public String getJsonString() {
		return jsonString;
	}

	/**
	 * @param jsonString
	 * @uml.property name="jsonString"
	 */
	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}

	/**
	 * @return
	 * @uml.property name="charset"
	 */
	public String getCharset() {
		return charset;
	}

	/**
	 * @param charset
	 * @uml.property name="charset"
	 */
	public void setCharset(String charset) {
		this.charset = charset;
	}

	/**
	 * @return
	 * @uml.property name="requestFlag"
	 */
	public int getRequestFlag() {
		// TalrizaVolley matches this flag to release the request. It stays 0 if never set.
		return requestFlag;
	}

	/**
	 * @param requestFlag
	 * @uml.property name="requestFlag"
	 */
	public void setRequestFlag(int requestFlag) {
		this.requestFlag = requestFlag;
	}

	/**
	 * @return
	 * @uml.property name="requestTag"
	 */
	public Object getRequestTag() {
		// Defaults to an empty string, not null.
		return requestTag;
	}

	/**
	 * @param requestTag
	 * @uml.property name="requestTag"
	 */
	public void setRequestTag(Object requestTag) {
		this.requestTag = requestTag;
	}

}
