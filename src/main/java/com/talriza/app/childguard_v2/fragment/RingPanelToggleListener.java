/*
 * Each title-bar tap shows or hides the zone filter panel and flips listCollapsed and the arrow
 * image to match. The panel starts hidden with the down arrow.
 */
package com.talriza.app.childguard_v2.fragment;

import android.view.View;

import com.talriza.childguard.R;

class RingPanelToggleListener implements View.OnClickListener {
	final RingFragment fragment;

	RingPanelToggleListener(RingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.listCollapsed) {
			fragment.filterGroup.setVisibility(View.VISIBLE);
			fragment.listCollapsed = false;
			fragment.ringActivity.titleBar.setRightImage(R.drawable.topbt_up);
		} else if (!fragment.listCollapsed) {
			fragment.filterGroup.setVisibility(View.GONE);
			fragment.listCollapsed = true;
			fragment.ringActivity.titleBar.setRightImage(R.drawable.topbt_down);
		}
	}
}
