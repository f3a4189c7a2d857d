/*
 * Pays for a service package in two steps. submitOrder posts the order fields to the server
 * through a NetRequestManager built on first use, whose PaySubmitListener hands the reply to
 * PayCallback.onSubmitResult or onError. pay formats a PayOrder as quoted key=value pairs and runs
 * a PayTask on a new thread, whose result returns through PayHandler to PayCallback.onPayResult.
 * setCallback must be called before either step, because both listeners call the callback
 * directly.
 */
package com.talriza.app.childguard_v2.crypto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.kit.net.NetRequestManager;
import com.talriza.kit.utils.http.WebRequest;

/**
 * 套餐付款: 先向服务器提交订单, 再把订单交给支付服务
 */
public class PayHelper {

	/** 提交订单请求的标志位 */
	public static final int FLAG_ADD_ORDER = 1;
	/** 支付结果消息 */
	static final int MSG_PAY_RESULT = 1;

	/** 付款回调 */
	PayCallback callback = null;
	/** 提交订单用的请求管理 */
	NetRequestManager requestManager = null;

	/**
	 * 支付服务的结果经它交给界面线程
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PayHandler(this);

	/**
	 * 付款回调接口
	 */
	public interface PayCallback {
		/**
		 * 支付服务返回结果
		 * 
		 * @param raw
		 *            原始结果(String), 交给 PayResult 解析
		 */
		public void onPayResult(Object raw);

		/**
		 * 提交订单失败
		 */
		public void onError(Object e);

		/**
		 * 提交订单的服务器返回
		 * 
		 * @param httpResult
		 *            HttpResult
		 */
		public void onSubmitResult(Object httpResult);
	}

	/**
	 * 交给支付服务的订单
	 */
	public static class PayOrder {
		/** 商品名称 */
		public String subject;
		/** 商品详情 */
		public String body;
		/** 金额 */
		public String totalFee;
		/** 订单号 */
		public String outTradeNo;

		public PayOrder() {
		}
	}

	public PayHelper() {
	}

	public void setCallback(PayCallback callback) {
		this.callback = callback;
	}

	/**
	 * 提交订单, 服务器返回交给 PayCallback.onSubmitResult
	 */
	public void submitOrder(Activity activity, String fuwujiage, String youhuijiage, String apptaocanid,
			String huiyuanid, String fuwushijian) {
		// The manager and its listener are built on the first submit and reused, so later submits
		// keep the activity passed the first time.
		if (requestManager == null) {
			requestManager = new NetRequestManager(activity);
			requestManager.setListener(new PaySubmitListener(this));
		}
		WebRequest request = new WebRequest();
		request.setFlag(FLAG_ADD_ORDER);
		request.setUrl(AppConfig.baseUrl + "/childorders/adddingdan");
		request.addParam("taocanid", apptaocanid).addParam("huiyuanid", huiyuanid)
				.addParam("fuwushijian", fuwushijian).addParam("fuwujiage", fuwujiage)
				.addParam("youhuijia", youhuijiage).addParam("token", AppHolder.getInstance().getToken());
		requestManager.send(request);
	}

	/**
	 * 把订单交给支付服务(在工作线程中等待其结果), 结果交给 PayCallback.onPayResult
	 */
	public void pay(Activity activity, PayOrder order) {
		// The billing call blocks, so each pay starts its own thread.
		new Thread(new PayTask(this, getOrderInfo(order))).start();
	}

	/**
	 * 订单信息
	 */
	String getOrderInfo(PayOrder order) {
		StringBuilder sb = new StringBuilder();
		// Example: outTradeNo 123 and subject Pack give out_trade_no="123"&subject="Pack"&….
		// Values are appended as given, so a null field becomes the text null.
		sb.append("out_trade_no=\"").append(order.outTradeNo).append("\"");
		sb.append("&subject=\"").append(order.subject).append("\"");
		sb.append("&body=\"").append(order.body).append("\"");
		sb.append("&total_fee=\"").append(order.totalFee).append("\"");
		return sb.toString();
	}
}
