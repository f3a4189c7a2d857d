/*
 * Calls BillingService.pay with the formatted order string on the thread it is run on, then posts
 * the returned text as MSG_PAY_RESULT to PayHelper's main-looper handler.
 */
package com.talriza.app.childguard_v2.crypto;

import android.os.Message;

import stub.billing.BillingService;

/**
 * 调用支付服务(会阻塞, 所以在工作线程运行), 结果发给 PayHelper 的 Handler
 */
class PayTask implements Runnable {
	final PayHelper helper;
	private final String orderInfo;

	PayTask(PayHelper helper, String orderInfo) {
		this.helper = helper;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		String result = BillingService.pay(orderInfo);
		Message msg = new Message();
		msg.what = PayHelper.MSG_PAY_RESULT;
		msg.obj = result;
		helper.handler.sendMessage(msg);
	}
}
