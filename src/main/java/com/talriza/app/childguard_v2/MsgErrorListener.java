/*
 * Shows a generic server-error alert when a request from the message list screen fails at the
 * network level.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

class MsgErrorListener implements Response.ErrorListener {
	final MsgActivity activity;

	
	MsgErrorListener(MsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtil.showAlert(MsgActivity.instance, R.string.server_error);
	}
}
