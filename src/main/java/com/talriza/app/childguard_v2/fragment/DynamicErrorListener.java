/*
 * Handles a failed dynamic-list request by showing the server error dialog, hiding the main
 * activity's loading indicator, and ending both the pull-to-refresh and load-more states of the
 * fragment's refresh view.
 */
package com.talriza.app.childguard_v2.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

class DynamicErrorListener implements Response.ErrorListener {

	final DynamicFragment fragment;

	DynamicErrorListener(DynamicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtil.showMessage(fragment.activity, R.string.server_error);
		fragment.mainActivity.hideLoading();
		fragment.refreshView.stopRefresh();
		fragment.refreshView.stopLoadMore();
	}
}
