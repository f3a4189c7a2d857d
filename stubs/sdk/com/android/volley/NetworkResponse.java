/*
 * Stand-in for com.android.volley.NetworkResponse of the patched Volley the app was written against: the served
 * Volley 1.0.19 jar's raw response plus the flag and tag of the request that got it (setRequestFlag,
 * getRequestFlag, setRequestTag). Same name, so this class takes the jar's place; BasicNetwork, the
 * dispatchers, HttpHeaderParser and the toolbox requests of the served jar build and read it.
 */
package com.android.volley;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

/**
 * Raw answer of the server: status, body, headers, and whether it was a 304 for a cached entry.
 */
public class NetworkResponse implements Serializable {

	private static final long serialVersionUID = -20150728102000L;

	/** HTTP status code. */
	public final int statusCode;

	/** Body bytes. */
	public final byte[] data;

	/** Response headers. */
	public final Map<String, String> headers;

	/** True when the server answered 304 Not Modified (data then comes from the cache entry). */
	public final boolean notModified;

	/** Time the network round trip took, in milliseconds. */
	public final long networkTimeMs;

	/** Flag of the request this answers (GsonRequest sets it before WebJsonRequest reads it). */
	private int requestFlag = 0;

	/** Tag of the request this answers. */
	private Object requestTag = null;

	public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified,
			long networkTimeMs) {
		this.statusCode = statusCode;
		this.data = data;
		this.headers = headers;
		this.notModified = notModified;
		this.networkTimeMs = networkTimeMs;
	}

	public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
		this(statusCode, data, headers, notModified, 0);
	}

	/** A 200 answer with this body and no headers. */
	public NetworkResponse(byte[] data) {
		this(200, data, Collections.<String, String>emptyMap(), false, 0);
	}

	/** A 200 answer with this body and these headers (CacheDispatcher builds it from a cache entry). */
	public NetworkResponse(byte[] data, Map<String, String> headers) {
		this(200, data, headers, false, 0);
	}

	public void setRequestFlag(int requestFlag) {
		this.requestFlag = requestFlag;
	}

	public int getRequestFlag() {
		return requestFlag;
	}

	public void setRequestTag(Object requestTag) {
		this.requestTag = requestTag;
	}
}
