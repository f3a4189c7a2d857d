/*
 * Gson type token for NetBean<String>, built with a reference to a SetQinqinghaoActivity;
 * getType() reports the full generic type.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;

class SetQinqinghaoStringType extends TypeToken<NetBean<String>> {
	SetQinqinghaoStringType(SetQinqinghaoActivity setQinqinghaoActivity) {
		this.activity = setQinqinghaoActivity;
	}

	final SetQinqinghaoActivity activity;
}
