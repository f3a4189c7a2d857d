/*
 * Handles a later page of any zone. It ends the loading and pull-up states, appends the records to
 * the existing adapter, and moves the cursor of the zone named by the request flag to the last
 * record's id. It relies on RingListListener having already created the adapter.
 */
package com.talriza.app.childguard_v2.fragment;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.RegisterActivity;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.mapgps;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

import java.util.ArrayList;

class RingPageListener implements Response.Listener<VWResponse> {
	final RingFragment fragment;

	RingPageListener(RingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResponse(VWResponse response) {
		handleResponse(response);
		
	}

	public void handleResponse(VWResponse response) {
		final String responseString = response.getJsonString();
		Out.debugWithTag("response", "" + responseString);
		// These are cleared before the resumed check, so the footer animation ends even when the
		// response is then ignored.
		fragment.hideLoading();
		fragment.ringActivity.dismissLoading();
		fragment.refreshView.onFooterRefreshComplete();
		if (!(fragment.resumed)) {
			Out.warnWithTag(fragment.tag, "");
			return;
		}
		NetBean<mapgps> netBean = JsonUtils.fromJson(responseString,
				new RingPageTypeToken(this).getType());
		if (netBean == null) {
			DialogUtil.showResMessage(fragment.activity, R.string.server_error);
			return;
		}
		Out.errorWithTag("response geinfo", "ring :" + netBean.getData());
		if (netBean.isOk()) {
			int type = response.getRequestFlag();
			ArrayList<mapgps> datas = netBean.getDatas();
			if (datas.size() < 1) {
				// An empty page keeps the current list and shows a toast from a string resource.
				CustomToast.showText(fragment.context, fragment.appHolder
						.getString(R.string.txnomoremenber));
			} else {
				switch (type) {
				case 0:
					// addGps extends the current list, so getLastGps then returns the newest
					// appended record, whose id becomes the cursor.
					fragment.adapter.addGps(datas);
					fragment.adapter.notifyDataSetChanged();
					fragment.lastAllId = fragment.adapter.getLastGps().getMapgpsid() + "";
					break;
				case 1:
					fragment.adapter.addGps(datas);
					fragment.adapter.notifyDataSetChanged();
					fragment.lastOutId = fragment.adapter.getLastGps().getMapgpsid() + "";
					break;
				case 2:
					fragment.adapter.addGps(datas);
					fragment.adapter.notifyDataSetChanged();
					fragment.lastInId = fragment.adapter.getLastGps().getMapgpsid() + "";
					break;
				default:
					break;
				}
			}
		} else {
			// Unlike the first-page handler, a failed result leaves the list visible. The overId
			// check still sends the user to RegisterActivity.
			DialogUtil.showMessage(fragment.activity, netBean.getInfo());
			if (netBean.getInfo().contains(fragment.appHolder.getString(R.string.overId))) {
				Intent intent = new Intent(fragment.activity, RegisterActivity.class);
				fragment.activity.startActivity(intent);
				fragment.activity.finish();
			}
		}
	}
}
