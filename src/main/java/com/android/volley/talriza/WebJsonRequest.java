/*
 * Turns raw response bytes into a VWResponse holding the body text, charset, cookie and request
 * flag, then hands the result to the listener given at construction.
 */
package com.android.volley.talriza;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.talriza.kit.utils.util.StringUtils;

import java.io.UnsupportedEncodingException;

/***
 * 请求返回数据解析类
 */
public class WebJsonRequest extends Request<VWResponse> {

	private final Response.Listener<VWResponse> mListener;

	public WebJsonRequest(int method, String url, Response.Listener<VWResponse> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.mListener = listener;
	}

	@Override
	protected Response<VWResponse> parseNetworkResponse(NetworkResponse response) {
		VWResponse vwr = new VWResponse();
		String jsonString;
		try {
			// Decodes with the charset named in the response headers and falls back to the
			// platform default if Java does not know that charset.
			jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			jsonString = new String(response.data);
		}

		// 获取cookie
		String cookieStr = null;

		cookieStr = response.headers.get("Set-Cookie");
		// Tries the capitalised Set-Cookie key first, then the lower-case one.
		if (StringUtils.isBlank(cookieStr)) {
			cookieStr = response.headers.get("set-cookie");
		}

		vwr.setCharset(HttpHeaderParser.parseCharset(response.headers));
		// Concatenation turns a missing cookie header into the text "null".
		vwr.setCookieString(cookieStr + "");
		vwr.setJsonString(jsonString);
		// Carries the flag that GsonRequest put on the NetworkResponse, so listeners can tell
		// which request finished.
		vwr.setRequestFlag(response.getRequestFlag());
		// The cache entry comes from the response's caching headers.
		return Response.success(vwr, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(VWResponse response) {
		mListener.onResponse(response);
	}
}
