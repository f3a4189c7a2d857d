/*
 * Gson type token for NetBean<sercanshu>. SetGpsResponseListener uses it to parse every reply it
 * receives, whether the request flag is 0 or 1.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.sercanshu;

class SercanshuNetBeanType extends TypeToken<NetBean<sercanshu>> {
	SercanshuNetBeanType(SetGpsResponseListener setGpsResponseListener) {
		this.listener = setGpsResponseListener;
	}

	final SetGpsResponseListener listener;

}
