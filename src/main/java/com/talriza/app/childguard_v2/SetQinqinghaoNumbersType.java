/*
 * Gson type token for NetBean<sercanshu>, used by SetQinqinghaoResponseListener for both request
 * flags; the subclass keeps the generic argument for getType().
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.sercanshu;

class SetQinqinghaoNumbersType extends TypeToken<NetBean<sercanshu>> {
	SetQinqinghaoNumbersType(SetQinqinghaoResponseListener setQinqinghaoResponseListener) {
		this.listener = setQinqinghaoResponseListener;
	}

	final SetQinqinghaoResponseListener listener;

}
