/*
 * Time-range callback for the second sleep period: it writes the chosen start and end into
 * time2From and time2To, the fields that load fills from parts1[2] and parts1[3].
 */
package com.talriza.app.childguard_v2;

import com.talriza.app.childguard_v2.ui.AdvTimePicker;

@SuppressWarnings("unused")
class SleepTimePickListener2 implements AdvTimePicker.OnTimeSelectedListener {
    final SleepActivity activity;

    SleepTimePickListener2(SleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(AdvTimePicker picker, String from, String to) {
        activity.time2From.setText(from);
        activity.time2To.setText(to);
    }
}
