/*
 * Runs on the main looper, so the billing result that PayTask posts from its worker thread reaches
 * PayCallback.onPayResult on the UI thread.
 */
package com.talriza.app.childguard_v2.crypto;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在界面线程把支付结果交给 PayCallback
 */
class PayHandler extends Handler {
	final PayHelper helper;

	PayHandler(PayHelper helper) {
		super(Looper.getMainLooper());
		this.helper = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PayHelper.MSG_PAY_RESULT:
			helper.callback.onPayResult(msg.obj);
			break;
		default:
			break;
		}
	}
}
