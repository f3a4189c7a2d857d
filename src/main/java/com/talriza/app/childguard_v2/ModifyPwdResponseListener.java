/*
 * Parses the password-change reply as a NetBean of LoginBean. On success it sends the user to
 * registration, and in every case it shows the server's info text in an alert.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.LoginBean;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

class ModifyPwdResponseListener implements Response.Listener<VWResponse> {
	final ModifyPwdActivity activity;

	
	ModifyPwdResponseListener(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(VWResponse response) {
		String jsonStr = response.getJsonString();
		Out.debugWithTag("response", ""
				+ response.getJsonString());
		NetBean<LoginBean> bean = JsonUtils.fromJson(jsonStr,
				new ModifyPwdLoginType().getType());
		Out.errorWithTag("response geinfo" , "1111111111111 :"+bean.getInfo());
		// goToRegister runs before the alert, so the alert is still shown on success, with
		// ModifyPwdActivity.instance as its context.
		if (bean.isOk()) {
			activity.goToRegister();
		}
		// This alert appears for both success and failure.
		DialogUtil.showAlert(ModifyPwdActivity.instance, bean.getInfo());
	}
}
