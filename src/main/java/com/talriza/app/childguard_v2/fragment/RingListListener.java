/*
 * Handles the first page of any zone. It ends the loading and pull-down states, then builds a new
 * GpsAdapter so the list is replaced. It stores the last record's id as the cursor of the zone
 * named by the request flag. An empty page hides the list view, and a failed result shows the
 * server's message.
 */
package com.talriza.app.childguard_v2.fragment;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.RegisterActivity;
import com.talriza.app.childguard_v2.adapter.GpsAdapter;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.mapgps;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.StringUtils;

import java.util.ArrayList;

class RingListListener implements Response.Listener<VWResponse> {
	final RingFragment fragment;

	RingListListener(RingFragment fragment) {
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
		// Loading and the header animation are cleared before the resumed check, so they end even
		// when the response is then ignored.
		fragment.hideLoading();
		fragment.ringActivity.dismissLoading();
		fragment.refreshView.onHeaderRefreshComplete();
		if (!(fragment.resumed)) {
			Out.warnWithTag(fragment.tag, "");
			return;
		}
		// RingListTypeToken carries the full NetBean<mapgps> type, which a plain class literal
		// would lose.
		NetBean<mapgps> netBean = JsonUtils.fromJson(responseString,
				new RingListTypeToken(this).getType());
		if (netBean != null) {
			Out.info("" + StringUtils.describeFields(netBean));
		} else {
			Out.error("netBean is null.");
			DialogUtil.showResMessage(fragment.activity, R.string.server_error);
			return;
		}
		if (netBean.isOk()) {
			int type = response.getRequestFlag();
			ArrayList<mapgps> datas = netBean.getDatas();
			if (datas.size() < 1) {
				// An empty first page hides the whole pull-to-refresh view, along with its pull
				// gestures, until a later page shows it again.
				fragment.refreshView.setVisibility(View.GONE);
			} else {
				fragment.refreshView.setVisibility(View.VISIBLE);
				switch (type) {
				case 0:
					if (datas.size() > 0) {
						fragment.adapter = new GpsAdapter(fragment.activity, datas);
						fragment.listView.setAdapter(fragment.adapter);
						// Example: if the last record's mapgpsid is 57, lastAllId becomes "57",
						// and the next pull-up with the all button checked continues after it.
						fragment.lastAllId = fragment.adapter.getLastGps().getMapgpsid() + "";
					}
					break;

				case 1:
					fragment.adapter = new GpsAdapter(fragment.activity, datas);
					fragment.listView.setAdapter(fragment.adapter);
					fragment.lastOutId = fragment.adapter.getLastGps().getMapgpsid() + "";
					break;
				case 2:
					fragment.adapter = new GpsAdapter(fragment.activity, datas);
					fragment.listView.setAdapter(fragment.adapter);
					fragment.lastInId = fragment.adapter.getLastGps().getMapgpsid() + "";
					break;

				default:
					break;
				}
			}
		} else {
			fragment.refreshView.setVisibility(View.GONE);
			DialogUtil.showMessage(fragment.activity, netBean.getInfo());
			// When the message contains the overId string resource, the user is sent to
			// RegisterActivity and the current activity finishes.
			if (netBean.getInfo().contains(fragment.appHolder.getString(R.string.overId))) {
				Intent intent = new Intent(fragment.activity, RegisterActivity.class);
				fragment.activity.startActivity(intent);
				fragment.activity.finish();
			}
		}
	}
}
