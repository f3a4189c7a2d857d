/*
 * Handles a failed login request from Volley by logging the error and showing a generic
 * server-error dialog.
 */
package com.talriza.app.childguard_v2.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

class LoginErrorListener implements Response.ErrorListener {
	final LoginRequester requester;

	LoginErrorListener(LoginRequester requester) {
		this.requester = requester;
	}

	@Override
	public void onErrorResponse(VolleyError response) {
		Out.info("onErrorResponse:" + response);
		// The dialog's owner is the activity that was given to the LoginRequester's constructor.
		DialogUtil.show(requester.activity, R.string.server_error);
	}
}
