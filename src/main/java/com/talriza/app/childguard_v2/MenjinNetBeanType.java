/*
 * Gson type token for NetBean<Menjin> used by SchoolCheckResponseListener; the subclass lets
 * getType() report the full generic type.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.Menjin;

class MenjinNetBeanType extends TypeToken<NetBean<Menjin>> {
	MenjinNetBeanType(SchoolCheckResponseListener schoolCheckResponseListener) {
		this.listener = schoolCheckResponseListener;
	}

	final SchoolCheckResponseListener listener;

}
