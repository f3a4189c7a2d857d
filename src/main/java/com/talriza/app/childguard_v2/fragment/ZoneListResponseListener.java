/*
 * Handles replies to both zone requests and dispatches on the request flag: 0 rebuilds the zone
 * list, and 1 reports a delete, reloading on success. Loading indicators are hidden first, and a
 * reply that arrives after the fragment has left the resumed state is dropped. On a failed load,
 * the server's info text decides between sending the user to registration and showing an empty,
 * hidden list.
 */
package com.talriza.app.childguard_v2.fragment;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.RegisterActivity;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.userjianhuquyu;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

import java.util.ArrayList;

class ZoneListResponseListener implements Response.Listener<VWResponse> {
	
	final ZoneListFragment zoneFragment;

	ZoneListResponseListener(ZoneListFragment zoneFragment) {
		this.zoneFragment = zoneFragment;
	}

	@Override
	public void onResponse(VWResponse response) {
		zoneFragment.hideLoading();
		if (zoneFragment.mainActivity != null) {
			zoneFragment.mainActivity.hideLoading();
		}
		// Returning here keeps a late reply from touching the list, adapter or activity once the
		// fragment is no longer resumed.
		if (!zoneFragment.resumed) {
			Out.warnWithTag(zoneFragment.tag, "I'm die,don't troble me!");
			return;
		}

		String responseJson = response.getJsonString();
		Out.debugWithTag("response", "" + responseJson);
		if (response.getRequestFlag() == 0) {
			// get data
			NetBean<userjianhuquyu> netBean = JsonUtils
					.fromJson(responseJson,
							new ZoneListTypeToken(this).getType());
			ArrayList<userjianhuquyu> jianhuList = new ArrayList<userjianhuquyu>();
			if (netBean.isOk()) {
				ArrayList<userjianhuquyu> jianhuquys = netBean.getDatas();
				// An empty data array still reaches setZones as an empty list, which clears rows
				// left from a previous load.
				if (jianhuquys.size() > 0) {
					jianhuList.addAll(jianhuquys);
					zoneFragment.zoneList.setVisibility(View.VISIBLE);					
				}else{
					jianhuList = new ArrayList<userjianhuquyu>();
				}
				zoneFragment.adapter.setZones(jianhuList);
				zoneFragment.zoneList.setAdapter(zoneFragment.adapter);
				
			} else {			
				String info =netBean.getInfo();
				DialogUtil.showMessage(zoneFragment.activity,
						info);
				
		        String noZoneInfo ="没有设置监控区域";
		        Out.info(">>>>>:"+info);
		        Out.error("000000000:"+noZoneInfo.contains(info));
				// If the info contains the overId string resource, RegisterActivity is started and
				// the hosting activity is finished.
				if(info.contains(zoneFragment.appHolder.getString(R.string.overId))){
		        	
		        	
		        	Intent intent = new Intent(zoneFragment.activity,
		        			RegisterActivity.class);
		        	zoneFragment.activity.startActivity(intent);
		        	zoneFragment.activity.finish();
		        	
		        }else
                    if(zoneFragment.appHolder.getString(R.string.txnosetjiankong).contains(info)){		        	
		        	// This branch tests the opposite direction: the info must be a substring of
		        	// the txnosetjiankong resource. The list is then emptied and hidden with GONE.
		        	ArrayList<userjianhuquyu> jianhuqu = new ArrayList<userjianhuquyu>();
		        	zoneFragment.adapter.setZones(jianhuqu);
					zoneFragment.zoneList.setAdapter(zoneFragment.adapter);					
					zoneFragment.zoneList.postInvalidate();
			        zoneFragment.zoneList.setVisibility(View.GONE);
			        Out.error("no data hiden listView");
		        }

			}

		} else if (response.getRequestFlag() == 1) {

			NetBean<userjianhuquyu> netBean = JsonUtils.fromJson(
					responseJson,
					new ZoneDeleteTypeToken(this).getType());
			if (netBean.isOk()) {
				// A successful delete triggers a fresh flag-0 load. The server's info dialog is
				// shown whether the delete succeeded or not.
				zoneFragment.loadZones(zoneFragment.memberId);
			}
			DialogUtil.showMessage(zoneFragment.activity, netBean.getInfo());
		}
	}

}
