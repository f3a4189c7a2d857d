/*
 * Records the newly checked zone button on the fragment and reloads that zone's first page through
 * loadByZone.
 */
package com.talriza.app.childguard_v2.fragment;

import android.widget.RadioGroup;

class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final RingFragment fragment;

	FilterCheckedListener(RingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		fragment.checkedId = checkId;
		fragment.loadByZone(fragment.checkedId);
	}
}
