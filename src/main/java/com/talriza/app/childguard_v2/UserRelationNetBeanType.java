/*
 * Gson type token for NetBean<userguanxi>, built with a RelationDetailActivity reference;
 * subclassing TypeToken keeps the generic argument for getType().
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.userguanxi;

class UserRelationNetBeanType extends TypeToken<NetBean<userguanxi>> {
	UserRelationNetBeanType(RelationDetailActivity relationDetailActivity) {

		this.activity = relationDetailActivity;
	}

	final RelationDetailActivity activity;

}
