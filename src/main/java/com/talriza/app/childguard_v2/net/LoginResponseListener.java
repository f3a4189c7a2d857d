/*
 * Handles the login reply by parsing its JSON into NetBean<LoginBean>. On success it stores the
 * token, records the login bean in AppHolder, and opens either the main screen or the add-device
 * screen before finishing the login activity. On failure it shows the server's message. When that
 * message contains the overId text, it also moves to the registration screen and finishes the
 * login activity.
 */
package com.talriza.app.childguard_v2.net;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.AddEquipmentActivity;
import com.talriza.app.childguard_v2.MainActivity;
import com.talriza.app.childguard_v2.RegisterActivity;
import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.LoginBean;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

class LoginResponseListener implements Response.Listener<VWResponse> {

	final LoginRequester requester;

	LoginResponseListener(LoginRequester requester) {
		this.requester = requester;
	}

	@Override
	public void onResponse(VWResponse response) {
		handleLoginResponse(response);
	}

	public void handleLoginResponse(VWResponse response) {
		String result = response.getJsonString();
		Out.debug("Login response received");
		NetBean<LoginBean> loginResponse = JsonUtils.fromJson(result,
				new LoginBeanTypeToken(this).getType());

		if (loginResponse.isOk()) {
			Intent intent = null;

			String token = loginResponse.getData().getToken();
			Out.warn("token ========================= ");
			Out.warn("token received");
			Out.warn("token ========================= ");
			// The token is written under the preference key "token" and is also set on AppHolder.
			CommMethod.saveWithCache(requester.activity, "token", token);

			// For example, a device list with two entries opens MainActivity, while a null or
			// empty list opens AddEquipmentActivity with the extra ishave set to "nothave".
			if (loginResponse.getData().getDevicelist() != null
					&& loginResponse.getData().getDevicelist().size() != 0) {
				intent = new Intent(requester.activity, MainActivity.class);
			} else {
				intent = new Intent(requester.activity,
						AddEquipmentActivity.class);
				intent.putExtra("ishave", "nothave");
			}
			// The bean is stored in AppHolder before the next activity is started.
			AppHolder.getInstance().setLoginBean(loginResponse.getData());
			requester.activity.startActivity(intent);
			requester.activity.finish();

		} else {
			DialogUtil.show(requester.activity, loginResponse.getInfo());
			if (loginResponse.getInfo().contains(
					AppHolder.getInstance().getString(R.string.overId))) {
				Intent intent = new Intent(requester.activity,
						RegisterActivity.class);
				requester.activity.startActivity(intent);
				requester.activity.finish();
			}
		}
	}
}
