/*
 * Captures NetBean<String> as a complete generic type for Gson; the CallAllowActivity it holds is
 * only stored.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;

/**
 * GSON TypeToken
 */
class StringTypeToken extends
TypeToken<NetBean<String>>{
	// 外部Activity
	final CallAllowActivity activity;

	StringTypeToken(CallAllowActivity activity) {
		this.activity = activity;
	}
}
