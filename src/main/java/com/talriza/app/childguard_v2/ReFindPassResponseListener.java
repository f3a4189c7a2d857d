/*
 * Handles the two password-recovery requests, told apart by the request flag. Flag 0 only shows
 * the server's info. Flag 1 parses a User reply, shows its info, and on success closes the screen
 * once that alert is dismissed.
 */
package com.talriza.app.childguard_v2;

import android.app.Dialog;
import android.content.DialogInterface;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.LoginBean;
import com.talriza.app.childguard_v2.bean.User;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

class ReFindPassResponseListener implements Response.Listener<VWResponse> {
	final ReFindPassActivity activity;
	
	ReFindPassResponseListener(ReFindPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(VWResponse response) {
		Out.debugWithTag("response", "" + response.getJsonString());
		// The JSON is read inside each branch, and any other flag only gets logged.
		if (response.getRequestFlag() == 0) {
			String jsonStr = response.getJsonString();
			NetBean<LoginBean> bean = JsonUtils.fromJson(jsonStr,
					new ReFindPassLoginType().getType());
			// Flag 0 shows the info whether or not the request succeeded.
			DialogUtil.showAlert(activity.context, bean.getInfo());
			activity.titleBar.hideProgress();

		} else if (response.getRequestFlag() == 1) {
			String jsonStr = response.getJsonString();
			NetBean<User> resetBean = JsonUtils.fromJson(jsonStr,
					new ReFindPassUserType().getType());
			// The returned Dialog is kept so that a dismiss listener can be attached to it.
			Dialog shown = DialogUtil.showAlert(activity.context, resetBean.getInfo());
			activity.titleBar.hideProgress();
			if (resetBean.isOk()) {
				// 重置成功：用户看过结果后关闭本页
				shown.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						activity.finish();
					}
				});
			}
		}
	}
}
