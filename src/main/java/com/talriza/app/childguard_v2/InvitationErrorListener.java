/*
 * When the invitation request fails, shows a server-error dialog in the invitation screen's
 * context and hides the title-bar progress indicator.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

/**
 * 处理邀请请求错误
 */
class InvitationErrorListener implements Response.ErrorListener {
	// 外部Activity
	final InvitationBandActivity activity;

	InvitationErrorListener(InvitationBandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// 提示服务器错误信息
		DialogUtil.showMessageRes(activity.activityContext, R.string.server_error);
		activity.titleBar.hideProgress();
	}
}
