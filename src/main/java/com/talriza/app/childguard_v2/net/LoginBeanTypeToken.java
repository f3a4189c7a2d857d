/*
 * Subclassing TypeToken keeps the generic type NetBean<LoginBean> at runtime, so JsonUtils can
 * parse the login reply into it.
 */
package com.talriza.app.childguard_v2.net;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.LoginBean;

class LoginBeanTypeToken extends TypeToken<NetBean<LoginBean>> {

	final LoginResponseListener handler;

	LoginBeanTypeToken(LoginResponseListener handler) {
		this.handler = handler;
	}
}
