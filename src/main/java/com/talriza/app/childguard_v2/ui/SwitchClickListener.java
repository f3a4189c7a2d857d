/*
 * Flips the switch each time its layout is clicked, which also notifies the toggle's listener.
 */
package com.talriza.app.childguard_v2.ui;

import android.view.View;

class SwitchClickListener implements View.OnClickListener {

	final SwitchToggle toggle;

	SwitchClickListener(SwitchToggle toggle) {
		this.toggle = toggle;
	}

	@Override
	public void onClick(View v) {
		toggle.toggle();
	}
}
