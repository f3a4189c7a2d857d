/*
 * Builds a Volley request from a VWRequest, copying its method, URL, listener, headers, cookie,
 * parameters, tag, flag and timeout in the constructor. Volley then reads the parameters, headers
 * and encoding back through the overrides. On success the flag and tag are stamped onto the
 * NetworkResponse before WebJsonRequest parses it, and the body is decrypted when the MsEncode
 * header asks for it. On failure the same flag and tag are stamped onto the error.
 */
package com.android.volley.talriza;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.talriza.kit.net.CipherUtils;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class GsonRequest extends WebJsonRequest {
	
	private Map<String, String> mHeaders = new HashMap<String, String>();

	private Map<String, String> mParams = new HashMap<String, String>();

	/**
	 * Default in milliseconds, always replaced in initHttp by the VWRequest's timeout.
	 */
	private int socketTimeout = 20000;// 超时时间

	VWRequest request = null;

	public GsonRequest(final VWRequest pRequest, Response.ErrorListener pErrorListener) {
		super(pRequest.getVMethod(), pRequest.getVUrl(), pRequest.getVListener(), pErrorListener);
		initHttp(pRequest);
	}

	/** 请求初始化 **/
	private void initHttp(VWRequest pRequest) {

		this.request = pRequest;

		// Headers are copied before setCookie runs, so the Cookie value from the VWRequest
		// replaces any Cookie entry already in its header map.
		mHeaders.putAll(pRequest.getHeader());

		// 设置cookie
		setCookie(pRequest.getCookies());

		// 添加参数
		mParams.putAll(pRequest.getParam());
		Out.debugWithTag("url", this.getUrl());
		if (mParams != null) {
			Out.logMap("mParams", mParams);
		}
		// put请求Tag
		this.setTag(pRequest.getTag());
		// put请求Flag
		this.setFlag(pRequest.getFlag());
		// 设置超时时间
		socketTimeout = pRequest.getTimeOut();
		// One retry with backoff 1.0 doubles the wait. With 20000 ms, the first attempt waits
		// 20000 ms and the retry waits 20000 + 20000 × 1.0 = 40000 ms.
		this.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 1, 1.0f));
		Out.debugWithTag("time out",this.getTimeoutMs()+"");
	}

	/**
	 * 获取重试机制
	 * 
	 */
	@Override
	public RetryPolicy getRetryPolicy() {
		return super.getRetryPolicy();
	}

	/***
	 * 设置http 头
	 * 
	 * @param cookieStr
	 * @return
	 */
	public GsonRequest setCookie(String cookieStr) {
		mHeaders.put("Cookie", cookieStr);
		Out.debugWithTag("Cookie", cookieStr);
		return this;
	}

	/***
	 * 添加Post参数
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	public GsonRequest addParam(String key, String value) {
		// A null value is logged and skipped, so an earlier value under the same key is kept.
		if (value != null) {
			mParams.put(key, value);
		} else {
			Out.errorWithTag(key, "value is null");
		}
		return this;
	}

	/***
	 * post 请求参数
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return mParams;
	}

	/***
	 * 解析网络返回数据
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected Response<VWResponse> parseNetworkResponse(NetworkResponse response) {
		String cookieStr = null;
		if (StringUtils.isBlank(response.headers.get("Set-Cookie"))) {
			cookieStr = response.headers.get("set-cookie");
		}
		// Must come before the super call, because WebJsonRequest copies the flag from the
		// NetworkResponse into the VWResponse that the listeners receive.
		response.setRequestFlag(this.getFlag());
		response.setRequestTag(getTag());
		Response<VWResponse> parsed = super.parseNetworkResponse(response);

		// Decryption happens only when MsEncode equals CcEncodeV1. If it throws, the error is
		// logged and the undecrypted text stays in the result.
		String encodeType = response.headers.get("MsEncode");
		if (!StringUtils.isBlank(encodeType)) {
			if ("CcEncodeV1".equals(encodeType)) {
				try {
					String plain = CipherUtils.decrypt("YOUR_16_BYTE_KEY", parsed.result.getJsonString());
					parsed.result.setJsonString(plain);
				} catch (Exception e) {
					e.printStackTrace();
					Out.error("CcEncodeV1 解密失敗");
				}
			}
		}
		return parsed;
	}

	@Override
	protected VolleyError parseNetworkError(VolleyError volleyError) {
		// The error carries the flag so TalrizaVolley can release that flag's entry.
		volleyError.setRequestFlag(this.getFlag());
		// The same error object is returned, so Volley passes it on to the error listener with
		// these fields set.
		volleyError.setRequestTag(getTag());
		return volleyError;
	}

	/***
	 * 请求头
	 */
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Returns the live map, so a later setCookie call still changes the headers sent.
		return mHeaders;
	}

	/***
	 * 请求编码
	 */
	@Override
	protected String getParamsEncoding() {
		// Reads the charset from the VWRequest saved in initHttp, which the constructor always
		// runs first.
		return request.getCharSet();
	}

}
