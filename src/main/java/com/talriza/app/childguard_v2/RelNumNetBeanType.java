/*
 * Gson type token for NetBean<RelNum>, built with a reference to a SetQinqinghaoActivity;
 * subclassing TypeToken keeps the generic argument for getType().
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.RelNum;

class RelNumNetBeanType extends TypeToken<NetBean<RelNum>> {
	RelNumNetBeanType(SetQinqinghaoActivity setQinqinghaoActivity) {
		this.activity = setQinqinghaoActivity;
	}

	final SetQinqinghaoActivity activity;
}
