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
	final RingFragment f;

	RingPageListener(RingFragment f) {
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
		f.refreshView.onFooterRefreshComplete();
		if (!(f.resumed)) {
			Out.warnWithTag(f.tag, "");
			return;
		}
		NetBean<mapgps> responseT = JsonUtils.fromJson2(resonseString,
				new RingPageTypeToken(this).getType());
		if (responseT == null) {
			DialogUtil.showResMessage(f.activity, R.string.server_error);
			return;
		}
		Out.errorWithTag("response geinfo", "ring :" + responseT.getData());
		if (responseT.isOk()) {
			int type = response.getRequestFlag();
			ArrayList<mapgps> datas = responseT.getDatas();
			if (datas.size() < 1) {
				CustomToast.showText(f.context, f.appHolder
						.getString(R.string.txnomoremenber));
			} else {
				switch (type) {
				case 0:
					f.adapter.addGps(datas);
					f.adapter.notifyDataSetChanged();
					f.lastAllId = f.adapter.getLastGps().getMapgpsid() + "";
					break;
				case 1:
					f.adapter.addGps(datas);
					f.adapter.notifyDataSetChanged();
					f.lastOutId = f.adapter.getLastGps().getMapgpsid() + "";
					break;
				case 2:
					f.adapter.addGps(datas);
					f.adapter.notifyDataSetChanged();
					f.lastInId = f.adapter.getLastGps().getMapgpsid() + "";
					break;
				default:
					break;
				}
			}
		} else {
			DialogUtil.showMessage(f.activity, responseT.getInfo());
			if (responseT.getInfo().contains(f.appHolder.getString(R.string.overId))) {
				Intent intent = new Intent(f.activity, RegisterActivity.class);
				f.activity.startActivity(intent);
				f.activity.finish();
			}
		}
	}
}
