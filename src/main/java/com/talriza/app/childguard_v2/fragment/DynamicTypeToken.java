/*
 * Subclasses Gson's TypeToken so that the generic type NetBean<DynamicBean> is kept at runtime and
 * can be handed to JSON parsing by the dynamic-list listener.
 */
package com.talriza.app.childguard_v2.fragment;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.DynamicBean;

class DynamicTypeToken extends TypeToken<NetBean<DynamicBean>> {
	final DynamicListResponseListener listener;

	DynamicTypeToken(DynamicListResponseListener listener) {
		this.listener = listener;
	}
}
