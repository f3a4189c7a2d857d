/*
 * Time-range callback for the fifth sleep period: it writes the chosen start and end into
 * time5From and time5To, the fields that load fills from parts3[0] and parts3[1].
 */
package com.talriza.app.childguard_v2;

import com.talriza.app.childguard_v2.ui.AdvTimePicker;

@SuppressWarnings("unused")
class SleepTimePickListener5 implements AdvTimePicker.OnTimeSelectedListener {
    final SleepActivity activity;

    SleepTimePickListener5(SleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(AdvTimePicker picker, String from, String to) {
        activity.time5From.setText(from);
        activity.time5To.setText(to);
    }
}
