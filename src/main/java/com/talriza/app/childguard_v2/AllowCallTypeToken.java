/*
 * Captures NetBean<AllowCall> as a complete generic type so Gson can parse that envelope; the
 * CallAllowActivity it holds is only stored.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.AllowCall;

/**
 * GSON TypeToken
 */
class AllowCallTypeToken extends
TypeToken<NetBean<AllowCall>>{
	// 外部Activity
	final CallAllowActivity activity;

	AllowCallTypeToken(CallAllowActivity activity) {
		this.activity = activity;
	}
}
