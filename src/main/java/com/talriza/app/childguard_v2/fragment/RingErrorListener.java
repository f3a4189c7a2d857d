package com.talriza.app.childguard_v2.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

class RingErrorListener implements Response.ErrorListener {
	final RingFragment f;

	RingErrorListener(RingFragment f) {
		super();
		this.f = f;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		DialogUtil.showResMessage(f.activity, R.string.server_error);
		f.hideLoading();
		f.ringActivity.dismissLoading();
		f.refreshView.onHeaderRefreshComplete();
		f.refreshView.onFooterRefreshComplete();
	}
}
