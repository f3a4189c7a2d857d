/*
 * Handles the register screen's responses, told apart by request flag. For flags other than 2, an
 * info of "0" opens LoginActivity with the phone number, an info of "1" asks the user to confirm
 * sending a verification code, and any other info is shown in an alert. Flag 2 is a version check,
 * and if it is ok, an upgrade dialog is offered. After this branching, non-version responses save
 * the phone number both through RegisterActivity and in the application data.
 */
package com.talriza.app.childguard_v2;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.MApplication;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.LoginBean;
import com.talriza.app.childguard_v2.bean.mobbanben;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.StringUtils;

class RegisterResponseListener implements Response.Listener<VWResponse> {
	final RegisterActivity activity;
	
	RegisterResponseListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(VWResponse response) {
		// Only logging depends on this check.
		if (response != null) {
			Out.debugWithTag("1111111", "ok" + StringUtils.describeFields(response));
		} else {
			Out.debugWithTag("22222", "no");
		}
		String jsonStr = response.getJsonString();
		if (jsonStr != null) {
			Out.debugWithTag("response11111", "" + response);
		} else {
			Out.debugWithTag("response22222", "null");
		}
		NetBean<LoginBean> bean = JsonUtils.fromJson(response.getJsonString(),
				new RegisterLoginType().getType());

		// info "0" means the phone is already known, so the user goes to login with the number
		// pre-filled.
		if (response.getRequestFlag() != 2 && bean.getInfo().equals("0")) {

			Intent intent = new Intent(RegisterActivity.instance, LoginActivity.class);
			intent.putExtra("phone", activity.phone);
			RegisterActivity.instance.startActivity(intent);
			activity.finish();

		} else if (response.getRequestFlag() != 2 && bean.getInfo().equals("1")) {
			// Both dialog listeners hold this listener, so they can reach the activity and its
			// phone number.
			RegisterIdcodeDialogListener listener = new RegisterIdcodeDialogListener(this);
			RegisterDismissListener dismissListener = new RegisterDismissListener(this);
			
			DialogUtil.showConfirmDialog(
					RegisterActivity.instance,
					activity.appHolder.getString(R.string.txSendOut)
							+ activity.appHolder.getString(R.string.txSend) + activity.phone,
					activity.appHolder.getString(R.string.tishi), listener, dismissListener);

		}

		else if (response.getRequestFlag() == 2) {

			// The same JSON is parsed a second time as a NetBean of mobbanben, so the ok status of
			// the version check can be read.
			NetBean<mobbanben> versionBean = JsonUtils.fromJson(jsonStr,
					new RegisterVersionType().getType());
			Out.infoWithTag("xinxi", StringUtils.describeFields(versionBean));
			if (versionBean.isOk()) {
				// The info string of the reply is passed on as the download URL for the upgrade
				// dialog.
				String info = bean.getInfo();

				RegisterUpgradeListener upgradeListener = new RegisterUpgradeListener(this, info);
				RegisterCancelListener cancelListener = new RegisterCancelListener(this);
				DialogUtil.showConfirmDialog(RegisterActivity.instance,
						activity.appHolder.getString(R.string.tishi_shengji),
						activity.appHolder.getString(R.string.tishi),
						upgradeListener, cancelListener);
			}
		}

		else
			DialogUtil.showAlert(activity.context2, bean.getInfo());
		// For example, flag 0 with info "1" shows the confirm dialog and still saves the phone
		// number here.
		if (response.getRequestFlag() != 2) {
			RegisterActivity.saveUsername(activity.phone);
			MApplication.appData.setUserphone(activity.phone);
		}
		// Progress is hidden on every path, including the version check.
		activity.titleBar.hideProgress();
	}
}
