/*
 * Listener for AppHolder.loadGuanxi. It parses the relation list response and sorts the entries
 * into AppHolder's device and phone relation maps by category.
 */
package com.talriza.app.childguard_v2.base;

import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.userguanxi;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.net.NetException;
import com.talriza.kit.net.NetRequestManager;
import com.talriza.kit.utils.http.HttpResult;
import com.talriza.kit.utils.util.Out;

import java.util.List;

class GuanxiMapCallback implements NetRequestManager.Listener {
	@Override
	public void onStart(int flag) {
	}

	@Override
	public void onComplete(int flag) {

	}

	@Override
	public void onSuccess(int flag, String result, HttpResult httpResult) {
		NetBean netBean = JsonUtils.fromJson(result, new GuanxiMapTypeToken()
				.getType());

		// AppHolder.instance must already be set by AppHolder.onCreate. Both maps are cleared
		// before the data is checked, so a response with no data leaves them empty.
		AppHolder.instance.deviceRelations.clear();
		AppHolder.instance.phoneRelations.clear();
		List<userguanxi> datas = netBean.getDatas();
		if (datas != null) {
			for (userguanxi usergx : datas) {
				// Category 3 goes to deviceRelations and 4 to phoneRelations; any other category
				// is dropped. Two entries with the same name keep only the last one.
				if (usergx.getLeibie() == 3) {
					AppHolder.instance.deviceRelations.put(
							usergx.getMingcheng(), usergx);
					Out.info("DeviceRelation=>" + usergx.getMingcheng());
				} else if(usergx.getLeibie() == 4){
					AppHolder.instance.phoneRelations.put(usergx.getMingcheng(), usergx);
					Out.info("PhoneRelation=>" + usergx.getMingcheng());
				}
			}
		} else {
			Out.info("values is null");
		}

	}

	@Override
	public void onError(int flag, NetException netException) {
		// Failures are only logged, so the maps keep whatever a previous load put there.
		Out.error("" + netException.getErrorMessage());
	}
}
