/*
 * Gson TypeToken subclass that keeps the generic type NetBean<mapgps> at runtime so
 * RingListListener can parse its response.
 */
package com.talriza.app.childguard_v2.fragment;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.mapgps;

class RingListTypeToken extends TypeToken<NetBean<mapgps>> {
	final RingListListener listener;

	RingListTypeToken(RingListListener listener) {
		super();
		this.listener = listener;
	}
}
