/*
 * Volley failure handler for SetQinqinghaoActivity requests. It shows the server error message on
 * the static currentInstance and hides the title-bar progress.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;

class SetQinqinghaoErrorListener implements Response.ErrorListener {
	SetQinqinghaoErrorListener(
			SetQinqinghaoActivity setQinqinghaoActivity) {
		this.activity = setQinqinghaoActivity;
	}

	final SetQinqinghaoActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
        com.talriza.kit.utils.ui.DialogUtil
                .showMessageById(SetQinqinghaoActivity.currentInstance,
                        R.string.server_error);
        activity.titleBar.hideProgress();
    }
}
