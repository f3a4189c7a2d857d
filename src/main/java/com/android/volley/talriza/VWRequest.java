/*
 * Adapts the shared WebRequest to Volley by choosing the HTTP method, building the URL and holding
 * the success listener and tag. getVMethod decides the method, and getVUrl uses it to decide
 * whether parameters go into the URL.
 */
package com.android.volley.talriza;

import com.android.volley.Request;
import com.android.volley.Response;
import com.talriza.kit.utils.http.WebRequest;
import com.talriza.kit.utils.http.HttpUtils;
import com.talriza.kit.utils.util.Out;

public class VWRequest extends WebRequest {
	public final int Method_GET = Request.Method.GET;
	public final int Method_POST = Request.Method.POST;

	private static final long serialVersionUID = 2744293394775620328L;

	/**
	 * A null request type gives GET. Any other type except httpClientGet and httpConnGet gives
	 * POST.
	 */
	public int getVMethod() {
		boolean getType = false;
		if (this.getRequestType() != null) {
			if (!this.getRequestType().equals(WebRequest.RequestType.httpClientGet)
					&& !this.getRequestType().equals(WebRequest.RequestType.httpConnGet)) {
				getType = true;
			}
		}
		return getType ? Method_POST : Method_GET;
	}

	private Object tag = "";

	/**
	 * The default listener only logs the body text. setVListener replaces it.
	 */
	Response.Listener<VWResponse> listener = new Response.Listener<VWResponse>() {
		@Override
		public void onResponse(VWResponse response) {
			Out.debugWithTag("response", "" + response.getJsonString());
		}
	};

	public Response.Listener<VWResponse> getVListener() {
		return listener;
	}

	public void setVListener(Response.Listener<VWResponse> listener) {
		this.listener = listener;
	}

	public String getVUrl() {
		String url = super.getUrl();
		// Only GET puts parameters into the URL, using HttpUtils for the PURL and REST types. POST
		// keeps the plain URL, and GsonRequest sends the parameters in the body.
		if (getVMethod() == Method_GET) {
			if (this.getUrlType()==WebRequest.UrlType.PURL) {
				url = HttpUtils.buildParamUrl(this);
			}else if (this.getUrlType()==WebRequest.UrlType.REST) {
				url = HttpUtils.buildRestUrl(this);
			}
		}
		return url;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

}
