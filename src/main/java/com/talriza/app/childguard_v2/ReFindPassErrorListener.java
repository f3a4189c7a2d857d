/*
 * Handles network failures on the password-recovery screen. It shows a server-error alert and
 * stops the title-bar progress indicator.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

class ReFindPassErrorListener implements Response.ErrorListener {
	final ReFindPassActivity activity;
	
	ReFindPassErrorListener(ReFindPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtil.showAlert(activity.instance, R.string.server_error);
		// Progress is hidden after the alert, so the title bar is not left spinning.
		activity.titleBar.hideProgress();

	}
}
