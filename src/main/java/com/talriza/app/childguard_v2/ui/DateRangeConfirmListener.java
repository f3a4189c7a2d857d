/*
 * Forwards a click on the date range dialog's confirm button to confirm(), which validates and
 * reports.
 */
package com.talriza.app.childguard_v2.ui;

import android.view.View;

class DateRangeConfirmListener implements View.OnClickListener {

	final DateRangeDialog dialog;

	DateRangeConfirmListener(DateRangeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.confirm();
	}
}
