/*
 * Forwards a click on the time picker's confirm button to confirm(), which validates, reports and
 * closes.
 */
package com.talriza.app.childguard_v2.ui;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	

	final AdvTimePicker picker;

	ConfirmClickListener(AdvTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		picker.confirm();

	}
}
