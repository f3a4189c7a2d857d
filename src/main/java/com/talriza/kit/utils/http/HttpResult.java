/*
 * Holds the outcome of one HTTP exchange, filled in through its setters by the send methods of
 * HttpUtils: response headers, status code, cookies, body text or image bytes, and error details.
 * The status starts at -1, which the senders also set when a request throws.
 */
package com.talriza.kit.utils.http;

import com.talriza.kit.KitConfig;
import com.talriza.kit.KitContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HttpResult {	
	private String url = "";
	private HashMap<String, String> headers = null;
	private int statusCode = -1;
	private String cookie = "";
	private List<String> cookies = new ArrayList<String>();
	private String body = "";
	private int errorCode = 0;
	private String errorMessage = "";
	/**
	 * Read from the kit settings each time an instance is built, so a settings change affects only
	 * results created afterwards.
	 */
	private String charset = KitContext.getInstance().settings.getString(KitConfig.CONFIG.CHARSET_RESPONSE).toString();
	private byte[] imageData;


	public void setUrl(String url) {
		this.url = url;
	}



	public void setHeaders(HashMap<String, String> headers) {
		this.headers = headers;
	}



	public int getStatusCode() {
		return statusCode;
	}



	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}



	/**
	 * 列表已有多于一个Cookie时替换第一个，否则追加
	 * 
	 * @param cookie
	 */
	public void addCookie(String cookie) {
		if(this.cookies==null){
			this.cookies = new ArrayList<String>();
		}
		// Starting empty, the first two calls append, giving [a, b]; a third call with c replaces
		// index 0, giving [c, b], so the list never grows past two entries.
		if(this.cookies.size()>1){
			this.cookies.set(0, cookie);
		}else{
			this.cookies.add(cookie);
		}
		
	}



	public String getBody() {
		return body;
	}



	public void setBody(String body) {
		this.body = body;
	}



	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}



	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}



	public HttpResult(){
		this.headers = new HashMap<String, String>();
	}
	
	public void setImageData(byte[] imageData) {
		this.imageData = imageData;
	}

	public String getCookie() {
		return cookie;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}
	
}
