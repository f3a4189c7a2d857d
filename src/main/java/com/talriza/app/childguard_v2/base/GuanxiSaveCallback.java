/*
 * Listener for MApplication.loadGuanxi. It parses the relation list response and stores the result
 * of CommMethod.mapRelations in the shared appData.
 */
package com.talriza.app.childguard_v2.base;

import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.net.CommMethod;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.net.NetException;
import com.talriza.kit.net.NetRequestManager;
import com.talriza.kit.utils.http.HttpResult;
import com.talriza.kit.utils.util.Out;

class GuanxiSaveCallback implements NetRequestManager.Listener {
	@Override
	public void onStart(int flag) {
	}

	@Override
	public void onComplete(int flag) {

	}

	@Override
	public void onSuccess(int flag, String result, HttpResult httpResult) {
		NetBean netBean = JsonUtils.fromJson(result, new GuanxiSaveTypeToken()
				.getType());

		// Each successful response replaces the relations stored in appData. On error nothing is
		// stored and only the message is logged.
		MApplication.appData.setGuanxi(CommMethod.mapRelations(netBean.getDatas()));

	}

	@Override
	public void onError(int flag, NetException netException) {
		Out.error("" + netException.getErrorMessage());
	}
}
