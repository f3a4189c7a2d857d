/*
 * Volley failure handler for SetGpsActivity requests. It shows the server error message on the
 * static currentInstance and hides the title-bar progress that SetGpsButtonListener showed.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;

class SetGpsErrorListener implements Response.ErrorListener {
	SetGpsErrorListener(SetGpsActivity setGpsActivity) {
		this.activity = setGpsActivity;
	}

	final SetGpsActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
		com.talriza.kit.utils.ui.DialogUtil.showMessageById(
				SetGpsActivity.currentInstance,
                R.string.server_error);
        activity.titleBar.hideProgress();
    }
}
