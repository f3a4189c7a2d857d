/*
 * Passes NetRequestManager events for the order submit to PayCallback. A failure passes only the
 * exception message to onError, a success passes the whole HttpResult to onSubmitResult, and start
 * and complete are ignored.
 */
package com.talriza.app.childguard_v2.crypto;

import com.talriza.kit.net.NetException;
import com.talriza.kit.net.NetRequestManager;
import com.talriza.kit.utils.http.HttpResult;

/**
 * 提交订单的结果交给 PayCallback
 */
class PaySubmitListener implements NetRequestManager.Listener {
	final PayHelper helper;

	PaySubmitListener(PayHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onStart(int flag) {
	}

	@Override
	public void onError(int flag, NetException ex) {
		helper.callback.onError(ex.getMessage());
	}

	@Override
	public void onSuccess(int flag, String result, HttpResult fullResult) {
		helper.callback.onSubmitResult(fullResult);
	}

	@Override
	public void onComplete(int flag) {
	}
}
