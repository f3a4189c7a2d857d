/*
 * Closes the date range dialog when its cancel button is clicked, without notifying its date
 * listener.
 */
package com.talriza.app.childguard_v2.ui;

import android.view.View;

class DateRangeCancelListener implements View.OnClickListener {

	final DateRangeDialog dialog;

	DateRangeCancelListener(DateRangeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
