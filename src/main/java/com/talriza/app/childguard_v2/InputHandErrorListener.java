/*
 * When an InputHandActivity request fails, shows a server-error dialog and hides the title-bar
 * progress indicator so the screen does not stay busy.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

class InputHandErrorListener implements Response.ErrorListener{

	// 外部Activity
	final InputHandActivity activity;

	InputHandErrorListener(InputHandActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		// 提示服务器错误
		DialogUtil.showMessageRes(InputHandActivity.instance, R.string.server_error);
		activity.titleBar.hideProgress();
	}
	
}
