/*
 * Sends WebRequests keyed by a non-zero integer flag and reports their lifecycle to a single
 * Listener. send checks and marks the flag, then hands the request to the shared executor.
 * ResponseCallback turns the HTTP result into a Message, and ResponseHandler clears the flag and
 * calls the listener on the thread that created this manager. Only one request per flag can be in
 * flight. A repeated flag or a zero flag gets onError and onComplete, but no onStart.
 */
package com.talriza.kit.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.talriza.kit.KitContext;
import com.talriza.kit.utils.http.HttpResult;
import com.talriza.kit.utils.http.WebRequest;
import com.talriza.kit.utils.util.Out;

import java.util.HashMap;

public class NetRequestManager {

	Listener listener=null;


	Context context=null;
	/**
	 * 记录正在运行的标志位
	 */
	HashMap<String, Boolean> runningFlags=new HashMap<String, Boolean>();

	public NetRequestManager(Context ct){
		context=ct;
	}

	/**
	 * Built with no Looper argument, so it binds to the constructing thread's Looper; the manager
	 * must be created on a thread that has one, and all listener callbacks for responses run
	 * there.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler=new ResponseHandler(this);


	/**
	 * 调用网络发送请求,
	 * @param webReq
	 */
	public void send(WebRequest webReq){
		int flag=webReq.getFlag();
		// Zero is reserved as "no flag", so such requests are refused before anything is sent.
		if(flag==0){
			if(listener!=null){
				listener.onError(flag, new NetException("WebRequest should have flag !"));
				listener.onComplete(flag);
			}
			Out.errorWithTag("NetUtils", "WebRequest should have flag !");

		} else if (runningFlags.get("flag" + flag) != null) {
			// The key exists only from a successful send until ResponseHandler receives the
			// response, so a repeat during that time is refused.
			if(listener!=null){
				listener.onError(flag, new NetException("WebRequest flag:" + flag + " is doing work!"));
				listener.onComplete(flag);
			}
			Out.errorWithTag("NetUtils", "WebRequest flag:" + flag + " is doing work!");
		}else{
			// Every request goes out as an httpClientPost, whatever type the caller set before.
			webReq.setRequestType(WebRequest.RequestType.httpClientPost);
			webReq.setContext(context);
			webReq.setListener(new ResponseCallback(this, webReq));
			// Marked before execute, so a response arriving quickly still finds the flag to
			// remove.
			runningFlags.put("flag" + flag,true);	//标记该request正在运行
			if (listener!=null) {
				listener.onStart(flag);
			}
			execute(webReq);

		}

	}

	protected void execute(WebRequest webReq) {
		// Runs the request on the executor shared through KitContext, off the caller's thread.
		KitContext.getInstance().requestExecutor.execute(webReq);
	}

	/**
	 * 设置网络请求结果回调
	 * @param listener
	 */
	public void setListener(Listener listener) {
		this.listener = listener;
	}


	/**
	 * 网络请求委托，内部类接口
	 */
	public interface Listener{

		/**
		 * 请求开始回调，flag用来识别是哪一个请求
		 * @param flag
		 */
		public abstract void onStart(int flag);
		/**
		 * 请求失败回调
		 * @param flag
		 */
		public abstract void onError(int flag,NetException ex);
		/**
		 * 请求成功回调
		 * @param flag
		 * @param result
		 * @param fullResult
		 */
		public abstract void onSuccess(int flag,String result,HttpResult fullResult);
		/**
		 * 无论成功失败，都将完成
		 * @param flag
		 */
		public abstract void onComplete(int flag);
	}

	
}
