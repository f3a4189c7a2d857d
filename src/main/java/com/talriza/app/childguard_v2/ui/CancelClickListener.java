/*
 * Closes the time picker when its cancel button is clicked, without calling the time listener.
 */
package com.talriza.app.childguard_v2.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final AdvTimePicker picker;

	CancelClickListener(AdvTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		picker.dismiss();
	}
}
