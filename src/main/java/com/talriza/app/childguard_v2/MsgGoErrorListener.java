/*
 * Handles network failures on the message detail screen. It shows a server-error alert and stops
 * the title-bar progress indicator.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

class MsgGoErrorListener implements Response.ErrorListener {
	final MsgGoActivity activity;
	
	 MsgGoErrorListener(MsgGoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtil.showAlert(activity.context, R.string.server_error);
		// Without this call, the progress indicator would keep spinning after a failed request.
		activity.titleBar.hideProgress();

	}
}
