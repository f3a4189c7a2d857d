/*
 * Parses a school check reply into NetBean<Menjin> and replaces the adapter's items with its
 * entries. An ok reply with entries shows the refresh view. An ok reply with none hides the view
 * and leaves the old items in the adapter. A not-ok reply shows the server's info as a toast.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.Menjin;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.util.Out;

import java.util.ArrayList;

class SchoolCheckResponseListener implements Response.Listener<VWResponse> {
	SchoolCheckResponseListener(SchoolCheckActivity schoolCheckActivity) {
		this.activity = schoolCheckActivity;
	}

	final SchoolCheckActivity activity;

	@Override
	public void onResponse(VWResponse response) {
		String json = response.getJsonString();
		Out.debugWithTag("json", json);
		NetBean<Menjin> result = JsonUtils.fromJson(json,
				new MenjinNetBeanType(this).getType());
		if (result.isOk()) {
			ArrayList<Menjin> datas = result.getDatas();
			if (datas.size() > 0) {
				activity.refreshView
						.setVisibility(View.VISIBLE);
				activity.adapter.setItems(datas);
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.refreshView
						.setVisibility(View.GONE);
			}
		} else {
			CustomToast.showText(activity.context,
					result.getInfo());
		}
		// Only the refresh animation is stopped here, not load-more. The loading indicator is
		// hidden on every path.
		activity.refreshView.stopRefresh();
		activity.hideLoading();
	}
}
