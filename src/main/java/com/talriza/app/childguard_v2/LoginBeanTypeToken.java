/*
 * Captures NetBean<LoginBean> as a complete generic type for Gson parsing; the
 * IdcodeResponseListener it holds is only stored.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.LoginBean;

/**
 * 
 * GSON TypeToken
 * 
 */
class LoginBeanTypeToken extends TypeToken<NetBean<LoginBean>> {
	final IdcodeResponseListener listener;

	LoginBeanTypeToken(IdcodeResponseListener listener) {
		this.listener = listener;
	}
}
