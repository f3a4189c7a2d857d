/*
 * Handles the extra button that TimePickerProvider adds to the time picker. A click closes the
 * picker and writes the txNoguan text into offLabel in place of a time range.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

import com.talriza.childguard.R;

class TimePickerClearListener implements View.OnClickListener {
	TimePickerClearListener(TimePickerProvider timePickerProvider) {
		this.provider = timePickerProvider;
	}

	final TimePickerProvider provider;
	@Override
	public void onClick(View v) {
		// If timePicker is null, the click leaves offLabel unchanged.
		if (provider.activity.timePicker != null) {
			provider.activity.timePicker.dismiss();
			provider.activity.offLabel
					.setText(provider.activity.app
							.getString(R.string.txNoguan));
		}
	}
}
