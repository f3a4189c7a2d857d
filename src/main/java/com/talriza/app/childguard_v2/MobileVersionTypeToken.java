/*
 * Captures NetBean<mobbanben> as a complete generic type for Gson parsing; the
 * MainResponseListener it holds is only stored.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.mobbanben;

/**
 * GSON TypeToken
 */
class MobileVersionTypeToken extends TypeToken<NetBean<mobbanben>> {
	// 外部监听器
	final MainResponseListener listener;

	MobileVersionTypeToken(MainResponseListener listener) {
		this.listener = listener;
	}
}
