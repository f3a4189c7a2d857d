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
		NetBean<LoginBean> bean = JsonUtils.fromJson2(response.getJsonString(),
				new RegisterLoginType().getType());

		if (response.getRequestFlag() != 2 && bean.getInfo().equals("0")) {

			Intent it = new Intent(RegisterActivity.instance, LoginActivity.class);
			it.putExtra("phone", activity.phone);
			RegisterActivity.instance.startActivity(it);
			activity.finish();

		} else if (response.getRequestFlag() != 2 && bean.getInfo().equals("1")) {
			RegisterIdcodeDialogListener listener = new RegisterIdcodeDialogListener(this);
			RegisterDismissListener l = new RegisterDismissListener(this);
			
			DialogUtil.showConfirmDialog(
					RegisterActivity.instance,
					activity.appHolder.getString(R.string.txSendOut)
							+ activity.appHolder.getString(R.string.txSend) + activity.phone,
					activity.appHolder.getString(R.string.tishi), listener, l);

		}

		else if (response.getRequestFlag() == 2) {

			NetBean<mobbanben> bt = JsonUtils.fromJson2(jsonStr,
					new RegisterVersionType().getType());
			Out.infoWithTag("xinxi", StringUtils.describeFields(bt));
			if (bt.isOk()) {
				String info = bean.getInfo();

				RegisterUpgradeListener lisene = new RegisterUpgradeListener(this, info);
				RegisterCancelListener gf = new RegisterCancelListener(this);
				DialogUtil.showConfirmDialog(RegisterActivity.instance,
						activity.appHolder.getString(R.string.tishi_shengji),
						activity.appHolder.getString(R.string.tishi),
						lisene, gf);
			}
		}

		else
			DialogUtil.showAlert(activity.context2, bean.getInfo());
		if (response.getRequestFlag() != 2) {
			RegisterActivity.saveUsername(activity.phone);
			MApplication.appData.setUserphone(activity.phone);
		}
		activity.titleBar.hideProgress();
	}
}
