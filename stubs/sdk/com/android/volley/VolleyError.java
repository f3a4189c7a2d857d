/*
 * Stand-in for com.android.volley.VolleyError of the patched Volley the app was written against: the served
 * Volley 1.0.19 jar's error plus the flag and tag of the request that failed (setRequestFlag,
 * getRequestFlag, setRequestTag). Same name, so this class takes the jar's place; the jar's errors
 * (TimeoutError, NoConnectionError, ServerError, AuthFailureError, ParseError, ...) extend it.
 */
package com.android.volley;

/**
 * Failure of a request, with the server's answer when there was one.
 */
@SuppressWarnings("serial")
public class VolleyError extends Exception {

	/** The server's answer, or null when none came (timeout, no connection). */
	public final NetworkResponse networkResponse;

	/** Time the failed network attempt took, in milliseconds. */
	private long networkTimeMs;

	/** Flag of the failed request (GsonRequest.parseNetworkError sets it; error listeners read it). */
	private int requestFlag = 0;

	/** Tag of the failed request. */
	private Object requestTag = null;

	public VolleyError() {
		networkResponse = null;
	}

	public VolleyError(NetworkResponse response) {
		networkResponse = response;
	}

	public VolleyError(String exceptionMessage) {
		super(exceptionMessage);
		networkResponse = null;
	}

	public VolleyError(String exceptionMessage, Throwable reason) {
		super(exceptionMessage, reason);
		networkResponse = null;
	}

	public VolleyError(Throwable cause) {
		super(cause);
		networkResponse = null;
	}

	/** Set by NetworkDispatcher. */
	void setNetworkTimeMs(long networkTimeMs) {
		this.networkTimeMs = networkTimeMs;
	}

	public long getNetworkTimeMs() {
		return networkTimeMs;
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
