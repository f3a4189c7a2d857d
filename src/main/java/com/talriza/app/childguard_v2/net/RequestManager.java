/*
 * Lazily creates one shared Volley RequestQueue and wraps adding, starting and cancelling
 * requests. Several methods are aliases: add calls addRequest, start calls startQueue, cancelAll
 * calls cancelByFlag, and sendCommand and load call sendCmdRequest. sendCmdRequest serializes a
 * command to JSON, marks it with the request type as a flag, and queues it. Adding a request
 * through addRequest or enqueueRequest also starts the queue.
 */
package com.talriza.app.childguard_v2.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.android.volley.toolbox.Volley;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.bean.CmdRequest;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.util.Out;

/**
 * 网络请求管理类
 */
public class RequestManager {

	private static RequestManager instance = null;
	Context context = null;

	public RequestQueue requestQueue = null;

	/**
	 * The queue is built from the application context, while the context passed in is stored as it
	 * is.
	 */
	private RequestManager(Context context) {

		this.context = context;
		requestQueue = Volley.newRequestQueue(context.getApplicationContext());
	}

	public static RequestManager getInstance(Context context) {
		// Once the instance exists, the context passed to later calls is ignored.
		if (instance == null) {
			instance = new RequestManager(context);
		}
		return instance;
	}

	/**
	 * 向请求队列中添加请求并启动请求队列
	 * 
	 * @param request
	 */
	public void add(Request<VWResponse> request) {
		addRequest(request);
	}

	public void addRequest(Request<VWResponse> request) {
		requestQueue.add(request);
		requestQueue.start();
	}

	/**
	 * 向请求队列中添加请求
	 * 
	 * @param request
	 */

	public void enqueueRequest(Request<VWResponse> request) {
		requestQueue.add(request);
		requestQueue.start();
	}

	/**
	 * 启动请求队列开始处理请求
	 */
	public void startQueue() {
		requestQueue.start();
	}

	public void start() {
		startQueue();
	}

	/**
	 * 取消指定标记的请求
	 */
	public void cancelRequests(int tag) {
		// The int is boxed and matched against each request's tag, not against its flag.
		requestQueue.cancelAll(tag);
	}

	/**
	 * 取消指定请求标志(flag)的请求; 标记(tag)为多个请求共用
	 */
	public void cancelByFlag(final int flag) {
		requestQueue.cancelAll(new RequestQueue.RequestFilter() {
			public boolean apply(Request<?> request) {
				// The flag is set from reqType in sendCmdRequest, so cancelByFlag(reqType) drops
				// only pending commands of that type, even when several requests share a tag.
				return request.getFlag() == flag;
			}
		});
	}

	public void cancelAll(int flag) {
		cancelByFlag(flag);
	}

	public void sendCommand(CmdRequest<?> request, Response.ErrorListener errorListener, Response.Listener<VWResponse> responseListener, int reqType) {
		sendCmdRequest(request, errorListener, responseListener, reqType);
	}

	public void load(CmdRequest<?> request, Response.ErrorListener errorListener, Response.Listener<VWResponse> responseListener, int reqType) {
		sendCmdRequest(request, errorListener, responseListener, reqType);
	}

	public void sendCmdRequest(CmdRequest<?> request, Response.ErrorListener errorListener, Response.Listener<VWResponse> responseListener, int reqType) {
		VWRequest vwRequest = new VWRequest();
		vwRequest.setRequestType(AppConfig.requestType);

		vwRequest.setUrl(AppConfig.cmdUrl);
		// The whole command object travels as one form parameter named "json".
		vwRequest.addParam("json", JsonUtils.toJson(request));
		vwRequest.setFlag(reqType);
		Out.debugWithTag("json param", JsonUtils.toJson(request));

		vwRequest.setVListener(responseListener);
		com.android.volley.talriza.GsonRequest gsonRequest = new com.android.volley.talriza.GsonRequest(
				vwRequest, errorListener);

		addRequest(gsonRequest);
	}
}
