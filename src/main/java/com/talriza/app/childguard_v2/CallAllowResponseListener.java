/*
 * Parses call-allow responses into NetBean<sercanshu> and acts on the request flag. Flag 0
 * rebuilds the activity's allowList from a comma-separated string and installs a new
 * TelephoneAdapter on phoneList. Flag 1 reacts only to failures. On a failure whose info contains
 * the overId string, it closes MainActivity, opens RegisterActivity and closes this screen, then
 * shows the info in a dialog. An exception during parsing or handling hides the progress indicator
 * and shows a server error.
 */
package com.talriza.app.childguard_v2;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.adapter.TelephoneAdapter;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.AllowCall;
import com.talriza.app.childguard_v2.bean.sercanshu;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.StringUtils;

import java.util.ArrayList;

/**
 * 用于处理网络请求返回的VWResponse
 */
class CallAllowResponseListener implements Response.Listener {
	// 外部Activity
	final CallAllowActivity activity;

	CallAllowResponseListener(CallAllowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		// The cast runs before handleResponse's try block, so a non-VWResponse object throws
		// ClassCastException without the error dialog.
		handleResponse((VWResponse) response);
	}

	public void handleResponse(VWResponse response) {
		// 获取接口返回数据
		String json = response.getJsonString();
		Out.debugWithTag("response", "" + json);

		// 使用gson解析json数据
		try {
			// ServerParamTypeToken supplies the generic envelope type, so getDatas yields a list
			// of sercanshu records.
			NetBean<sercanshu> bean = JsonUtils.fromJson(json,
					new ServerParamTypeToken(this).getType());

			Out.warn("onResponse data size :" + activity.allowList.size());
			// 请求标识为0，表示获取到当前服务器参数
			if (response.getRequestFlag() == 0) {
				if (bean.isOk()) {
					ArrayList<sercanshu> datas = bean.getDatas();
					// Only the first record's getAppcanshu value is used, so "110,120" becomes two
					// entries. A null or empty datas list gives zero entries and leaves the screen
					// with an empty list.
					String[] allows = datas == null || datas.isEmpty() ? new String[0] : datas.get(0)
							.getAppcanshu().split(",");
					Out.debug("res len:" + allows.length);
					activity.allowList.clear();
					for (String item : allows) {
						Out.error("server response-->" + item);
						AllowCall call = new AllowCall();
						// A blank item, such as the middle of "a,,b", still adds an AllowCall with
						// no name or telephone set, so list positions follow the split.
						if(!StringUtils.isBlank(item))
						{
							call.setName("");
							call.setTelephone(item);
						}
						activity.allowList.add(call);
					}
					// A fresh adapter is built on each successful load instead of refreshing the
					// previous one.
					activity.adapter = new TelephoneAdapter(CallAllowActivity.instance,
							activity.allowList);
					activity.phoneList.setAdapter(activity.adapter);
				} else {
					if (bean.getInfo().contains(
							activity.appHolder.getString(R.string.overId))) {
						MainActivity.getInstance().finish();
						Intent in = new Intent(CallAllowActivity.instance,
								RegisterActivity.class);
						CallAllowActivity.instance.startActivity(in);
						CallAllowActivity.instance.finish();
					}
					DialogUtil.showMessage(CallAllowActivity.instance, bean.getInfo());
				}
			} else if (response.getRequestFlag() == 1) {
				if (!bean.isOk()) {
					if (bean.getInfo().contains(
							activity.appHolder.getString(R.string.overId))) {
						MainActivity.getInstance().finish();
						Intent in = new Intent(CallAllowActivity.instance,
								RegisterActivity.class);
						CallAllowActivity.instance.startActivity(in);
						CallAllowActivity.instance.finish();
					}
					DialogUtil.showMessage(CallAllowActivity.instance, bean.getInfo());
				}
			}
			// This runs on every path that finishes without an exception, including flags other
			// than 0 and 1.
			activity.titleBar.hideProgress();
		} catch (Exception e) {
			// 解析或处理失败时隐藏进度并提示
			activity.titleBar.hideProgress();
			DialogUtil.showMessage(activity, R.string.server_error);
		}
	}
}
