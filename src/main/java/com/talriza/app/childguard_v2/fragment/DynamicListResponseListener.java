/*
 * Parses a dynamic-list reply into a NetBean of DynamicBean items and feeds them to the fragment's
 * adapter. The fragment's refreshing flag selects the mode. A refresh replaces the adapter's
 * items, while any other load appends them as the next page. In both cases the matching
 * refresh-view animation is stopped before the data is applied.
 */
package com.talriza.app.childguard_v2.fragment;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.DynamicBean;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.util.Out;

import java.util.ArrayList;

class DynamicListResponseListener implements Response.Listener<VWResponse> {

	final DynamicFragment dynamicFragment;

	DynamicListResponseListener(DynamicFragment dynamicFragment) {
		this.dynamicFragment = dynamicFragment;
	}

	@Override
	public void onResponse(VWResponse response) {

		String responseJson = response.getJsonString();
		Out.debugWithTag("response", "" + responseJson);
		// DynamicTypeToken carries the full generic type NetBean<DynamicBean>, so the parsed datas
		// come back as DynamicBean objects.
		NetBean<DynamicBean> netBean = JsonUtils.fromJson(responseJson,
				new DynamicTypeToken(this).getType());
		
		if (dynamicFragment.refreshing) {
			dynamicFragment.refreshView.stopRefresh();
		}else{
			dynamicFragment.refreshView.stopLoadMore();
		}
		
		if (netBean.isOk()) {
			ArrayList<DynamicBean> datas = netBean.getDatas();
			if (dynamicFragment.refreshing) {
				dynamicFragment.adapter.setBeans(datas);
			}else{
				dynamicFragment.adapter.addBeans(datas);
			}
			dynamicFragment.adapter.notifyDataSetChanged();
		} else {
			// A non-ok reply only logs the server's info text, and the adapter keeps its current
			// items.
			Out.debugWithTag("context", "" + netBean.getInfo());
		}

	}

}
