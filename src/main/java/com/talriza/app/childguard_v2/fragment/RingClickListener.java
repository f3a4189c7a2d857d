/*
 * Handles the left title bar button on the zone list by starting RingActivity from the fragment's
 * activity, with no admin check.
 */
package com.talriza.app.childguard_v2.fragment;

import android.content.Intent;
import android.view.View;

import com.talriza.app.childguard_v2.RingActivity;

class RingClickListener implements View.OnClickListener {

	final ZoneListFragment zoneFragment;

	RingClickListener(ZoneListFragment zoneFragment) {
		this.zoneFragment = zoneFragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(zoneFragment.activity, RingActivity.class);
		zoneFragment.startActivity(intent);
	}
}
