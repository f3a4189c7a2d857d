/*
 * Captures NetBean<sercanshu> as a complete generic type so Gson can parse server parameters; the
 * CallAllowResponseListener it holds is only stored.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.sercanshu;

/**
 * GSON TypeToken
 */
class ServerParamTypeToken extends
		TypeToken<NetBean<sercanshu>> {
	// 外部监听器
	final CallAllowResponseListener listener;

	ServerParamTypeToken(CallAllowResponseListener listener) {
		this.listener = listener;
	}
}
