/*
 * Captures NetBean<useryhandhy> as a complete generic type for Gson parsing; the
 * InvitationResponseListener it holds is only stored.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.useryhandhy;

/**
 * GSON TypeToken
 */
class UserInviteTypeToken extends TypeToken<NetBean<useryhandhy>> {
	// 外部监听器
	final InvitationResponseListener listener;

	UserInviteTypeToken(InvitationResponseListener listener) {
		this.listener = listener;
	}
}
