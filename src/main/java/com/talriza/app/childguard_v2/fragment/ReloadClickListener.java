package com.talriza.app.childguard_v2.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final RingFragment f;

	ReloadClickListener(RingFragment f) {
		super();
		this.f = f;
	}

	@Override
	public void onClick(View arg0) {
		f.onHeaderRefresh(f.refreshView);
	}
}
