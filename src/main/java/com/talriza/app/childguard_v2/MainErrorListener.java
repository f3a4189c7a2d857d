/*
 * When a main-screen request fails, shows a server-error toast built from appHolder2's string and
 * hides the loading indicator.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;

class MainErrorListener implements Response.ErrorListener{
	// 外部Activity
	final MainActivity activity;

	MainErrorListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		// 提示服务器错误
		CustomToast.showText(activity.context,
				activity.appHolder2.getString(R.string.server_error));
		activity.hideLoading();
		
	}
	
}
