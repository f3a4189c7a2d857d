/*
 * Time-range callback for the third sleep period: it writes the chosen start and end into
 * time3From and time3To, the fields that load fills from parts2[0] and parts2[1].
 */
package com.talriza.app.childguard_v2;

import com.talriza.app.childguard_v2.ui.AdvTimePicker;

@SuppressWarnings("unused")
class SleepTimePickListener3 implements AdvTimePicker.OnTimeSelectedListener {
    final SleepActivity activity;

    SleepTimePickListener3(SleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(AdvTimePicker picker, String from, String to) {
        activity.time3From.setText(from);
        activity.time3To.setText(to);
    }
}
