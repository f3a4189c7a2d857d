package com.talriza.app.childguard_v2.fragment;

import android.widget.RadioGroup;

class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final RingFragment f;

	FilterCheckedListener(RingFragment f) {
		super();
		this.f = f;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int checkId) {
		f.checkedId = checkId;
		f.loadByZone(f.checkedId);
	}
}
