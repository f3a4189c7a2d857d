/*
 * One error handler serves every zone request. It shows a server error dialog, clears both loading
 * indicators and ends both pull animations, because it cannot tell which kind of request failed.
 */
package com.talriza.app.childguard_v2.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

class RingErrorListener implements Response.ErrorListener {
	final RingFragment fragment;

	RingErrorListener(RingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtil.showResMessage(fragment.activity, R.string.server_error);
		fragment.hideLoading();
		fragment.ringActivity.dismissLoading();
		fragment.refreshView.onHeaderRefreshComplete();
		fragment.refreshView.onFooterRefreshComplete();
	}
}
