/*
 * Parses InputHandActivity's response into NetBean<infoData> and routes on the returned status
 * string. "1" opens ApplyActivity, "0" and "2" both open ImFirstActivity, and any other value
 * shows the data's info and stays. The chosen screen gets the infoData object, the typed imei text
 * and the info text as extras, and then this screen closes. On failure, an info containing the
 * overId string also opens RegisterActivity; the info is shown in either case.
 */
package com.talriza.app.childguard_v2;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.infoData;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

/**
 * 用于处理网络请求返回的VWResponse
 */
class InputHandResponseListener implements Response.Listener {
	// 外部Activity
	final InputHandActivity activity;

	InputHandResponseListener(InputHandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((VWResponse) response);
	}

	public void handleResponse(VWResponse response) {
		// 获取接口返回数据
		String json = response.getJsonString();
		Out.debugWithTag("response", "" + json);

			NetBean<infoData> bean = JsonUtils.fromJson(json,
					new InfoDataTypeToken(this).getType());
			Out.errorWithTag("response geinfo", "1111111111111 :"
					+ bean.getData());
			// Progress is hidden before branching, so every exit, including the early return,
			// leaves the indicator off.
			activity.titleBar.hideProgress();
			Intent in = null;
			if (bean.isOk()) {
				// The request flag is not checked, so every response this listener receives goes
				// through this routing.
				if (bean.getData().getStatus().equals("1")) {
					in = new Intent(InputHandActivity.instance, ApplyActivity.class);
				} else if (bean.getData().getStatus().equals("2")) {
					in = new Intent(InputHandActivity.instance, ImFirstActivity.class);
				} else if (bean.getData().getStatus().equals("0")) {
					in = new Intent(InputHandActivity.instance, ImFirstActivity.class);
				} else {
					DialogUtil.showMessage(InputHandActivity.instance, bean.getData().getInfo());
					return;
				}
				// The same three extras are attached whichever of the target screens was chosen.
				in.putExtra("EPDataBind", bean.getData());
				in.putExtra("imei", activity.imeiInput.getText().toString());
				in.putExtra("info", bean.getData().getInfo());
				InputHandActivity.instance.startActivity(in);
				InputHandActivity.instance.finish();
			} else {
				// The failure info is shown even after RegisterActivity has been started.
				if (bean.getInfo().contains(activity.appHolder.getString(R.string.overId))) {
					in = new Intent(InputHandActivity.instance, RegisterActivity.class);
					InputHandActivity.instance.startActivity(in);
					InputHandActivity.instance.finish();
				}
				DialogUtil.showMessage(InputHandActivity.instance, bean.getInfo());
			}
	}
}
