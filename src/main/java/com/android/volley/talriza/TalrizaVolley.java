/*
 * Owns one shared Volley queue and blocks duplicate requests by keeping a map from "TalrizaVolley"
 * plus the request flag to the request in flight. While a flag's entry exists, add drops new
 * requests with that flag. The entry is removed by onResponse or onErrorResponse (which read the
 * flag that GsonRequest stamped on the result), by cancelAll for a flag, or by the filter form of
 * cancelAll, which clears every entry.
 */
package com.android.volley.talriza;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.talriza.kit.utils.util.Out;

import java.util.HashMap;
import java.util.Map;

public class TalrizaVolley implements Response.ErrorListener, Response.Listener<VWResponse> {

	private static String keyString = "TalrizaVolley";

	/**
	 * Static, so every instance shares one set of in-flight flags.
	 */
	private static HashMap<String, Request<VWResponse>> mQueueLocalCache = new HashMap<String, Request<VWResponse>>();

	static TalrizaVolley instance = null;

	public RequestQueue mQueue = null;
	Context context = null;

	public TalrizaVolley(Context context) {
		// Uses the application context, so the queue does not keep the caller's context.
		mQueue = Volley.newRequestQueue(context.getApplicationContext());
	}

	public static TalrizaVolley getSingle(Context context) {
		// Created lazily on the first call, and only that first call's context is used.
		if (instance == null) {
			instance = new TalrizaVolley(context);
		}
		return instance;
	}

	/**
	 * 添加请求，相同Flag的请求运行中时不再加入队列
	 * 
	 * @param request
	 */
	public void add(Request<VWResponse> request) {
		// The key is keyString plus the flag, e.g. flag 3 gives "TalrizaVolley3".
		Request<VWResponse> running = mQueueLocalCache.get(getFlagKey(request));
		if (running != null) {
			Out.warnWithTag(keyString, "request flag : " + request.getFlag()
					+ " is Running so the new request will not be join in the mQueue");
		} else {
			mQueue.add(request);
			// Builds the same key that getFlagKey returns, so a later lookup or removal matches
			// it.
			mQueueLocalCache.put(keyString + request.getFlag(), request);

		}
	}

	// 获取 锁定Key
	private String getFlagKey(int pFlag) {
		return keyString + pFlag;
	}

	// 获取 锁定Key
	private String getFlagKey(Request<VWResponse> request) {
		return keyString + request.getFlag();
	}

	/**
	 * 取消所有的 ，外部请求
	 * 
	 * @param pRequestFilter
	 *            相关的过滤器
	 */
	public void cancelAll(RequestQueue.RequestFilter pRequestFilter) {
		mQueue.cancelAll(pRequestFilter);
		// 获取本地缓存的 所有Request
		for (Map.Entry<String, Request<VWResponse>> ent : new HashMap<String, Request<VWResponse>>(mQueueLocalCache).entrySet()) {
			String flag = ent.getKey();
			mQueueLocalCache.remove(flag);
		}
	}

	/**
	 * 取消所有的 ，外部请求
	 * 
	 * @param pFlag
	 *            请求的Flag
	 */
	public void cancelAll(final int pFlag) {
		mQueue.cancelAll(new RequestQueue.RequestFilter() {
			public boolean apply(Request<?> request) {
				return request.getFlag() == pFlag;
			}
		});
		// a cancelled request calls back neither onResponse nor onErrorResponse
		onFinish(pFlag);
	}

	/**
	 * 进入开始
	 */
	public void start() {
	}

	/***
	 * 停止请求队列
	 */
	public void stop() {
		// Stops the queue's dispatchers and leaves the flag map as it is.
		mQueue.stop();
	}

	/**
	 * 请求完成后执行
	 * 
	 * @param flag
	 */
	private void onFinish(int flag) {
		// 最终操作
		mQueueLocalCache.remove(getFlagKey(flag));
	}

	@Override
	public void onResponse(VWResponse pResponse) {
		// Releases the flag so the next request with that flag can be queued.
		onFinish(pResponse.getRequestFlag());
	}

	@Override
	public void onErrorResponse(VolleyError pError) {
		onFinish(pError.getRequestFlag());
	}
}
