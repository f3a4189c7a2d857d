/*
 * Handles a school check list reply by parsing it into NetBean<Menjin> and appending its entries
 * to the adapter. SchoolCheckResponseListener, by contrast, replaces the entries. On a not-ok
 * result the server's info text is shown as a toast and the list is left unchanged.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.Menjin;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.util.Out;

import java.util.ArrayList;

class SchoolCheckListResponseListener implements Response.Listener<VWResponse> {
	SchoolCheckListResponseListener(SchoolCheckActivity schoolCheckActivity) {
		this.activity = schoolCheckActivity;
	}

	final SchoolCheckActivity activity;

	@Override
	public void onResponse(VWResponse response) {
		String json = response.getJsonString();
		Out.debugWithTag("json", json);
		NetBean<Menjin> result = JsonUtils.fromJson(json,
				new MenjinListNetBeanType(this).getType());
		if (result.isOk()) {
			ArrayList<Menjin> datas = result.getDatas();
			// addItems keeps the entries already shown, so each reply grows the list rather than
			// resetting it.
			activity.adapter.addItems(datas);
			activity.adapter.notifyDataSetChanged();
		} else {
			CustomToast.showText(activity.context,
					result.getInfo());
		}
		// These steps run on both paths, so the refresh, load-more and loading indicators all stop
		// whatever the result.
		activity.refreshView.stopRefresh();
		activity.refreshView.stopLoadMore();
		activity.hideLoading();
	}
}
