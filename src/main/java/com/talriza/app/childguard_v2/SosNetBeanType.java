/*
 * Gson type token for NetBean<SosBean>, built with a RelationActivity reference; subclassing
 * TypeToken keeps the generic argument.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.SosBean;

class SosNetBeanType extends TypeToken<NetBean<SosBean>> {
	SosNetBeanType(RelationActivity activity) {
		this.activity = activity;
	}

	final RelationActivity activity;

}
