/*
 * Checks the entered phone number and starts the invitation bind request for the activity's
 * memberId. A blank number only shows the phoneNoNull toast and sends nothing.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.util.StringUtils;

/**
 * 邀请按钮点击监听器
 */
class InvitationInviteClickListener implements View.OnClickListener {
	// 外部Activity
	final InvitationBandActivity activity;

	InvitationInviteClickListener(InvitationBandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 获取输入的邀请人手机号
		String phone = activity.getInputPhone();
		if (StringUtils.isBlank(phone)) {
			CustomToast.showText(activity.context, activity.appHolder.getString(R.string.phoneNoNull));
			return;
		}
		// The middle argument is passed as null, and the phone number goes last.
		activity.bindInvitation(activity.memberId, null, phone);
	}
}
