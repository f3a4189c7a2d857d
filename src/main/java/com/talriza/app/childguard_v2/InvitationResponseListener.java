/*
 * Parses the invitation bind response into NetBean<useryhandhy>. For request flag 0, success asks
 * whether to send an invitation: InvitationConfirmListener sends the SMS and
 * InvitationCancelListener does nothing. Failure shows the server info as a toast. The title-bar
 * progress indicator is hidden for every flag.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.useryhandhy;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

/**
 * 用于处理网络请求返回的VWResponse
 */
class InvitationResponseListener implements Response.Listener {
	// 外部Activity
	final InvitationBandActivity activity;

	InvitationResponseListener(InvitationBandActivity activity) {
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

		// Parsing comes before the flag check and outside any try block, so a malformed body fails
		// whatever the flag is.
		NetBean<useryhandhy> bean = JsonUtils.fromJson(json,
				new UserInviteTypeToken(this).getType());
		if (response.getRequestFlag() == 0) {
			if (bean.isOk()) {
				InvitationConfirmListener pListener = new InvitationConfirmListener(
						this);
				InvitationCancelListener nListener = new InvitationCancelListener(
						this);
				DialogUtil.showConfirm(
						activity.activityContext,
						activity.appHolder.getString(R.string.shifouyaoqingbangding),
						activity.appHolder.getString(R.string.tishi), pListener, nListener);
			} else {
				CustomToast.showText(activity.context, bean.getInfo());
			}
		}
		// This also runs for flags that are otherwise ignored.
		activity.titleBar.hideProgress();
	}
}
