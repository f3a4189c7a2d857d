/*
 * A tap on the reload text runs the same reload as a pull-down on the list.
 */
package com.talriza.app.childguard_v2.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final RingFragment fragment;

	ReloadClickListener(RingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onHeaderRefresh(fragment.refreshView);
	}
}
