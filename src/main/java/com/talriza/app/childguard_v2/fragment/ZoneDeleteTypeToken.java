/*
 * Gson TypeToken that captures NetBean<userjianhuquyu>, used by the zone response listener to
 * parse the reply to a delete request (flag 1).
 */
package com.talriza.app.childguard_v2.fragment;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.userjianhuquyu;

class ZoneDeleteTypeToken extends TypeToken<NetBean<userjianhuquyu>> {
	final ZoneListResponseListener listener;

	ZoneDeleteTypeToken(ZoneListResponseListener listener) {
		this.listener = listener;
	}
}
