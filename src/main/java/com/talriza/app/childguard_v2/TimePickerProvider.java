/*
 * Supplies AdvTimePicker with an extra view: a button labelled with the txNoguan text. Its clicks
 * go to TimePickerClearListener, which dismisses the picker and shows that same text in offLabel.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

import com.talriza.app.childguard_v2.ui.AdvTimePicker;
import com.talriza.childguard.R;

class TimePickerProvider implements AdvTimePicker.ItemViewSource {
	 TimePickerProvider(SetGpsActivity setGpsActivity) {
		this.activity = setGpsActivity;
	}
	final SetGpsActivity activity;

	@Override
	public View getView() {
		return AdvTimePicker.createTimeButton(
				activity.context,
				activity.app
						.getString(R.string.txNoguan),
						new TimePickerClearListener(this));
	}
}
