/*
 * Gson type token for NetBean<String>, built with a RelationDetailActivity reference; getType()
 * reports the full generic type.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;

class StringNetBeanType extends TypeToken<NetBean<String>> {
	StringNetBeanType(RelationDetailActivity relationDetailActivity) {

		this.activity = relationDetailActivity;
	}

	final RelationDetailActivity activity;

}
