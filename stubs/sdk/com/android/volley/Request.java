/*
 * Stand-in for com.android.volley.Request of the patched Volley the app was written against: the served
 * Volley 1.0.19 jar's Request plus a request flag (getFlag/setFlag). Same name, so this class takes the jar's
 * place; the rest of Volley (queue, dispatchers, delivery, toolbox) stays the served jar and calls the members
 * below. Written from those callers and from the app's own (volley/talriza).
 */
package com.android.volley;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * Base of every request: method, url, listeners, retry policy, cache entry, the place in the queue
 * (sequence and priority), the tag and the flag the app uses to tell its requests apart.
 *
 * @param <T> type of the parsed response
 */
public abstract class Request<T> implements Comparable<Request<T>> {

	/** Charset of the parameters when a subclass names none. */
	private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

	/** HTTP methods, as HurlStack and HttpClientStack switch on them. */
	public interface Method {
		int DEPRECATED_GET_OR_POST = -1;
		int GET = 0;
		int POST = 1;
		int PUT = 2;
		int DELETE = 3;
		int HEAD = 4;
		int OPTIONS = 5;
		int TRACE = 6;
		int PATCH = 7;
	}

	/** Priorities, lowest first; the queues serve a higher one before a lower one. */
	public enum Priority {
		LOW, NORMAL, HIGH, IMMEDIATE
	}

	/** Timing markers of this request, logged when it finishes (only with VolleyLog debug on). */
	private final VolleyLog.MarkerLog mEventLog = VolleyLog.MarkerLog.ENABLED ? new VolleyLog.MarkerLog() : null;

	private final int mMethod;

	/** The url given; getUrl answers the redirect target once a redirect was followed. */
	private final String mUrl;

	private String mRedirectUrl;

	private String mIdentifier;

	private final int mDefaultTrafficStatsTag;

	private Response.ErrorListener mErrorListener;

	/** Order of adding to the queue, set by RequestQueue.add. */
	private Integer mSequence;

	private RequestQueue mRequestQueue;

	private boolean mShouldCache = true;

	private boolean mCanceled = false;

	private boolean mResponseDelivered = false;

	private RetryPolicy mRetryPolicy;

	private Cache.Entry mCacheEntry = null;

	private Object mTag;

	/** Flag of the patched Volley: which of a screen's requests this is (TalrizaVolley, RequestManager). */
	private int mFlag = 0;

	/** Counter making identifiers of requests created in the same millisecond differ. */
	private static long sCounter;

	/**
	 * Request whose method follows from its body (GET without one, POST with one).
	 *
	 * @deprecated name the method with {@link #Request(int, String, Response.ErrorListener)}
	 */
	@Deprecated
	public Request(String url, Response.ErrorListener listener) {
		this(Method.DEPRECATED_GET_OR_POST, url, listener);
	}

	public Request(int method, String url, Response.ErrorListener listener) {
		mMethod = method;
		mUrl = url;
		mIdentifier = createIdentifier(method, url);
		mErrorListener = listener;
		setRetryPolicy(new DefaultRetryPolicy());
		mDefaultTrafficStatsTag = findDefaultTrafficStatsTag(url);
	}

	public int getMethod() {
		return mMethod;
	}

	/**
	 * Tag by which RequestQueue.cancelAll(Object) finds requests.
	 */
	public Request<?> setTag(Object tag) {
		mTag = tag;
		return this;
	}

	public Object getTag() {
		return mTag;
	}

	/**
	 * Flag of the patched Volley, copied from the VWRequest (GsonRequest) and handed on to the response and
	 * the error.
	 */
	public Request<?> setFlag(int flag) {
		mFlag = flag;
		return this;
	}

	public int getFlag() {
		return mFlag;
	}

	public Response.ErrorListener getErrorListener() {
		return mErrorListener;
	}

	/** Tag for TrafficStats (NetworkDispatcher): the hash of the url's host, 0 without one. */
	public int getTrafficStatsTag() {
		return mDefaultTrafficStatsTag;
	}

	private static int findDefaultTrafficStatsTag(String url) {
		if (!TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			if (uri != null) {
				String host = uri.getHost();
				if (host != null) {
					return host.hashCode();
				}
			}
		}
		return 0;
	}

	/** Timeout and retries; BasicNetwork asks it on every failed attempt. */
	public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
		mRetryPolicy = retryPolicy;
		return this;
	}

	/** Notes a step of the request's life (queue, network, cache, delivery) for the debug log. */
	public void addMarker(String tag) {
		if (mEventLog != null) {
			mEventLog.add(tag, Thread.currentThread().getId());
		}
	}

	/**
	 * The request is done (delivered, cancelled or answered from cache): the queue lets go of it and of the
	 * requests waiting for the same cache key, the listeners are released, the markers logged.
	 */
	void finish(final String tag) {
		if (mRequestQueue != null) {
			mRequestQueue.finish(this);
		}
		onFinish();
		if (mEventLog != null) {
			final long threadId = Thread.currentThread().getId();
			if (Looper.myLooper() != Looper.getMainLooper()) {
				// The marker log is written on the main thread only, so that the lines of one request stay together.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						mEventLog.add(tag, threadId);
						mEventLog.finish(Request.this.toString());
					}
				});
				return;
			}
			mEventLog.add(tag, threadId);
			mEventLog.finish(this.toString());
		}
	}

	/** Releases the error listener; subclasses release theirs too (StringRequest, JsonRequest). */
	protected void onFinish() {
		mErrorListener = null;
	}

	public Request<?> setRequestQueue(RequestQueue requestQueue) {
		mRequestQueue = requestQueue;
		return this;
	}

	public final Request<?> setSequence(int sequence) {
		mSequence = sequence;
		return this;
	}

	public final int getSequence() {
		if (mSequence == null) {
			throw new IllegalStateException("getSequence called before setSequence");
		}
		return mSequence;
	}

	/** The url to call: the redirect target after a redirect, else the url given. */
	public String getUrl() {
		return (mRedirectUrl != null) ? mRedirectUrl : mUrl;
	}

	/** The url given at construction. */
	public String getOriginUrl() {
		return mUrl;
	}

	public String getIdentifier() {
		return mIdentifier;
	}

	/** Set by BasicNetwork when the server answers 301/302 with a Location. */
	public void setRedirectUrl(String redirectUrl) {
		mRedirectUrl = redirectUrl;
	}

	/**
	 * Key of this request in the cache and in the queue's table of waiting requests. Built from the method
	 * and the url given, so that it stays the same between add and finish even when a redirect changes getUrl.
	 */
	public String getCacheKey() {
		return mMethod + ":" + mUrl;
	}

	/** Cache entry of a stale answer, whose validators BasicNetwork sends (If-None-Match, If-Modified-Since). */
	public Request<?> setCacheEntry(Cache.Entry entry) {
		mCacheEntry = entry;
		return this;
	}

	public Cache.Entry getCacheEntry() {
		return mCacheEntry;
	}

	/** After this no callback is delivered. */
	public void cancel() {
		mCanceled = true;
	}

	public boolean isCanceled() {
		return mCanceled;
	}

	/** Extra HTTP headers; none by default. */
	public Map<String, String> getHeaders() throws AuthFailureError {
		return Collections.emptyMap();
	}

	/**
	 * @deprecated use {@link #getParams()}
	 */
	@Deprecated
	protected Map<String, String> getPostParams() throws AuthFailureError {
		return getParams();
	}

	/**
	 * @deprecated use {@link #getParamsEncoding()}
	 */
	@Deprecated
	protected String getPostParamsEncoding() {
		return getParamsEncoding();
	}

	/**
	 * @deprecated use {@link #getBodyContentType()}
	 */
	@Deprecated
	public String getPostBodyContentType() {
		return getBodyContentType();
	}

	/**
	 * Body of a request of the deprecated GET-or-POST method.
	 *
	 * @deprecated use {@link #getBody()}
	 */
	@Deprecated
	public byte[] getPostBody() throws AuthFailureError {
		Map<String, String> postParams = getPostParams();
		if (postParams != null && postParams.size() > 0) {
			return encodeParameters(postParams, getPostParamsEncoding());
		}
		return null;
	}

	/** Form parameters of a POST or PUT; none by default. */
	protected Map<String, String> getParams() throws AuthFailureError {
		return null;
	}

	/** Charset used to encode the form parameters. */
	protected String getParamsEncoding() {
		return DEFAULT_PARAMS_ENCODING;
	}

	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
	}

	/** Body of a POST or PUT: the form parameters url-encoded, or null without any. */
	public byte[] getBody() throws AuthFailureError {
		Map<String, String> params = getParams();
		if (params != null && params.size() > 0) {
			return encodeParameters(params, getParamsEncoding());
		}
		return null;
	}

	/** key=value pairs joined by '&amp;', both url-encoded in the given charset. */
	private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
		StringBuilder encoded = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (encoded.length() > 0) {
					encoded.append('&');
				}
				encoded.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
				encoded.append('=');
				encoded.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
			}
			return encoded.toString().getBytes(paramsEncoding);
		} catch (UnsupportedEncodingException uee) {
			throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
		}
	}

	/** Whether the answer may be kept in and served from the cache (on by default). */
	public final Request<?> setShouldCache(boolean shouldCache) {
		mShouldCache = shouldCache;
		return this;
	}

	public final boolean shouldCache() {
		return mShouldCache;
	}

	public Priority getPriority() {
		return Priority.NORMAL;
	}

	/** Timeout of the current attempt, from the retry policy. */
	public final int getTimeoutMs() {
		return mRetryPolicy.getCurrentTimeout();
	}

	public RetryPolicy getRetryPolicy() {
		return mRetryPolicy;
	}

	/** A response was delivered (a 304 afterwards then needs no second delivery). */
	public void markDelivered() {
		mResponseDelivered = true;
	}

	public boolean hasHadResponseDelivered() {
		return mResponseDelivered;
	}

	/** Turns the raw answer into the response, on a worker thread. */
	protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

	/** May refine a network error before delivery, on a worker thread; unchanged by default. */
	protected VolleyError parseNetworkError(VolleyError volleyError) {
		return volleyError;
	}

	/** Hands the parsed response to the listener, on the main thread. */
	protected abstract void deliverResponse(T response);

	/** Hands an error to the error listener, on the main thread. */
	public void deliverError(VolleyError error) {
		if (mErrorListener != null) {
			mErrorListener.onErrorResponse(error);
		}
	}

	/** Higher priority first; within one priority, the order of adding (FIFO). */
	@Override
	public int compareTo(Request<T> other) {
		Priority left = this.getPriority();
		Priority right = other.getPriority();
		if (left == right) {
			return this.mSequence - other.mSequence;
		}
		return right.ordinal() - left.ordinal();
	}

	@Override
	public String toString() {
		String trafficStatsTag = "0x" + Integer.toHexString(getTrafficStatsTag());
		return (mCanceled ? "[X] " : "[ ] ") + getUrl() + " " + trafficStatsTag + " " + getPriority() + " " + mSequence;
	}

	/** A name unique to this request: a hash of method, url, time and a counter. */
	private static String createIdentifier(final int method, final String url) {
		return InternalUtils.sha1Hash("Request:" + method + ":" + url + ":" + System.currentTimeMillis() + ":"
				+ (sCounter++));
	}
}
