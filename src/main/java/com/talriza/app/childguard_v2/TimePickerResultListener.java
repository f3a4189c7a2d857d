/*
 * Writes the chosen range into SetGpsActivity's offLabel as start and end joined by a hyphen, so
 * "22:00" and "06:00" give "22:00-06:00"; SetGpsButtonListener later reads that label.
 */
package com.talriza.app.childguard_v2;

import com.talriza.app.childguard_v2.ui.AdvTimePicker;

class TimePickerResultListener implements AdvTimePicker.OnTimeSelectedListener {

	TimePickerResultListener(SetGpsActivity setGpsActivity) {

		this.activity = setGpsActivity;
	}

	final SetGpsActivity activity;

	@Override
	public void onTimeSelected(AdvTimePicker picker, String startTime,
			String endTime) {
		activity.offLabel.setText(startTime + "-"
				+ endTime);
	}
}
