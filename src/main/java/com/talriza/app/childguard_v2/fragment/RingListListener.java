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
	final RingFragment f;

	RingListListener(RingFragment f) {
		super();
		this.f = f;
	}

	@Override
	public void onResponse(VWResponse arg0) {
		handleResponse(arg0);
	}

	public void handleResponse(VWResponse response) {
		final String resonseString = response.getJsonString();
		Out.debugWithTag("response", "" + resonseString);
		f.hideLoading();
		f.ringActivity.dismissLoading();
		f.refreshView.onHeaderRefreshComplete();
		if (!(f.resumed)) {
			Out.warnWithTag(f.tag, "");
			return;
		}
		NetBean<mapgps> responseT = JsonUtils.fromJson2(resonseString,
				new RingListTypeToken(this).getType());
		if (responseT != null) {
			Out.info("" + StringUtils.describeFields(responseT));
		} else {
			Out.error("responseT is null.");
			DialogUtil.showResMessage(f.activity, R.string.server_error);
			return;
		}
		if (responseT.isOk()) {
			int type = response.getRequestFlag();
			ArrayList<mapgps> datas = responseT.getDatas();
			if (datas.size() < 1) {
				f.refreshView.setVisibility(View.GONE);
			} else {
				f.refreshView.setVisibility(View.VISIBLE);
				switch (type) {
				case 0:
					if (datas.size() > 0) {
						f.adapter = new GpsAdapter(f.activity, datas);
						f.listView.setAdapter(f.adapter);
						f.lastAllId = f.adapter.getLastGps().getMapgpsid() + "";
					}
					break;

				case 1:
					f.adapter = new GpsAdapter(f.activity, datas);
					f.listView.setAdapter(f.adapter);
					f.lastOutId = f.adapter.getLastGps().getMapgpsid() + "";
					break;
				case 2:
					f.adapter = new GpsAdapter(f.activity, datas);
					f.listView.setAdapter(f.adapter);
					f.lastInId = f.adapter.getLastGps().getMapgpsid() + "";
					break;

				default:
					break;
				}
			}
		} else {
			f.refreshView.setVisibility(View.GONE);
			DialogUtil.showMessage(f.activity, responseT.getInfo());
			if (responseT.getInfo().contains(f.appHolder.getString(R.string.overId))) {
				Intent intent = new Intent(f.activity, RegisterActivity.class);
				f.activity.startActivity(intent);
				f.activity.finish();
			}
		}
	}
}
