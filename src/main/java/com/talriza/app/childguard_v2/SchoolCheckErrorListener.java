/*
 * Volley failure handler for school check requests. It hides the loading indicator, shows the
 * server error message, and stops both the refresh and the load-more animations so the list is not
 * left spinning.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

class SchoolCheckErrorListener implements Response.ErrorListener {
	SchoolCheckErrorListener(SchoolCheckActivity schoolCheckActivity) {
		activity = schoolCheckActivity;
	}

	final SchoolCheckActivity activity;

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		DialogUtil.showMessageById(activity.context,
				R.string.server_error);
		activity.refreshView.stopRefresh();
		activity.refreshView.stopLoadMore();
	}
}
