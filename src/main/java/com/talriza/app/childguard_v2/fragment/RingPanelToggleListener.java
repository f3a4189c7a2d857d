package com.talriza.app.childguard_v2.fragment;

import android.view.View;

import com.talriza.childguard.R;

class RingPanelToggleListener implements View.OnClickListener {
	final RingFragment f;

	RingPanelToggleListener(RingFragment f) {
		super();
		this.f = f;
	}

	@Override
	public void onClick(View arg0) {
		if (f.listCollapsed) {
			f.filterGroup.setVisibility(View.VISIBLE);
			f.listCollapsed = false;
			f.ringActivity.titleBar.setRightImage(R.drawable.topbt_up);
		} else if (!f.listCollapsed) {
			f.filterGroup.setVisibility(View.GONE);
			f.listCollapsed = true;
			f.ringActivity.titleBar.setRightImage(R.drawable.topbt_down);
		}
	}
}
