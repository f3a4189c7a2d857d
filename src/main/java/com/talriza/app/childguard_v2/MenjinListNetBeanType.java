/*
 * Gson type token for NetBean<Menjin>, which SchoolCheckListResponseListener passes to
 * JsonUtils.fromJson; subclassing TypeToken keeps the generic argument available at run time.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.Menjin;

class MenjinListNetBeanType
		extends TypeToken<NetBean<Menjin>> {
	MenjinListNetBeanType(SchoolCheckListResponseListener schoolCheckListResponseListener) {
		this.listener = schoolCheckListResponseListener;
	}

	final SchoolCheckListResponseListener listener;
}
