/*
 * Time-range callback for the first sleep period: it writes the chosen start and end into
 * time1From and time1To, the fields that load fills from parts1[0] and parts1[1].
 */
package com.talriza.app.childguard_v2;

import com.talriza.app.childguard_v2.ui.AdvTimePicker;

@SuppressWarnings("unused")
class SleepTimePickListener1 implements AdvTimePicker.OnTimeSelectedListener {
    final SleepActivity activity;

    SleepTimePickListener1(SleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(AdvTimePicker picker, String from, String to) {
        activity.time1From.setText(from);
        activity.time1To.setText(to);
    }
}
