/*
 * Builds and sends the login request. login chooses which credentials to send and adds app, device
 * and interface fields. It then attaches this requester's response listener, wraps the request in
 * a GsonRequest with the error listener, and hands it to the RequestManager's queue. Both
 * listeners read this object's activity, so that activity receives every dialog and every
 * navigation step.
 */
package com.talriza.app.childguard_v2.net;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.kit.utils.util.AppUtils;
import com.talriza.kit.utils.util.StringUtils;
import com.talriza.kit.utils.util.SystemUtils;

public class LoginRequester {
	Activity activity = null;
	RequestManager requestManager = null;
	
	/**
	 * The listeners only keep this reference, so the activity assigned in the constructor is in
	 * place by the time a callback runs.
	 */
	Response.ErrorListener errorListener = new LoginErrorListener(this);
	Response.Listener<VWResponse> responseListener = new LoginResponseListener(this);

	public LoginRequester(Activity activity, RequestManager requestManager) {
		this.activity = activity;
		this.requestManager = requestManager;
	}

	/**
	 * 使用 token 登录；没有 token 时使用手机号和密码登录
	 * 
	 * @param phone
	 * @param psw
	 * @param token
	 */
	public void login(String phone, String psw, String token) {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setUrl(AppConfig.baseUrl + "/childuser/login");

		// When StringUtils.notEmpty accepts the token, the phone number and password are not sent
		// at all.
		if (StringUtils.notEmpty(token)) {
			request.addParam("token", token);
		} else {
			request.addParam("shouji", phone).addParam("mima",
					psw);
		}
		request.addParam(
				"appnum",
				"" + AppUtils.getAppNumber(activity))
				.addParam("mobinfo",
						SystemUtils.getDeviceInfo(activity).toString())
				.addParam("jiekounum", "1");
		request.addParam("cardtype", "10");

		request.setVListener(responseListener);
		GsonRequest gsonRequest = new GsonRequest(request, errorListener);
		// enqueueRequest already starts the queue, so the following startQueue call starts it a
		// second time.
		requestManager.enqueueRequest(gsonRequest);
		requestManager.startQueue();
	}
}
