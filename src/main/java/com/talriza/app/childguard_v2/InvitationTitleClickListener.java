/*
 * On any click, passes the activity's context and requestCode to UiHelper.startForResult; the
 * clicked view is not checked.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

import com.talriza.kit.utils.ui.UiHelper;

/**
 * 按钮点击监听器，按requestCode打开页面
 */
class InvitationTitleClickListener implements View.OnClickListener {
	// 外部Activity
	final InvitationBandActivity activity;

	InvitationTitleClickListener(InvitationBandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UiHelper.startForResult(activity.activityContext, activity.requestCode);
	}
}
