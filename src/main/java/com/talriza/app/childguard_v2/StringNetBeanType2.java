package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;

/**
 * Subclassing TypeToken keeps the NetBean<String> argument for Gson at runtime.
 */
class StringNetBeanType2 extends TypeToken<NetBean<String>> {
	StringNetBeanType2(SetQinqinghaoActivity setQinqinghaoActivity) {
		this.activity = setQinqinghaoActivity;
	}

	final SetQinqinghaoActivity activity;
}
