/*
 * Time-range callback for the sixth sleep period: it writes the chosen start and end into
 * time6From and time6To, the fields that load fills from parts3[2] and parts3[3].
 */
package com.talriza.app.childguard_v2;

import com.talriza.app.childguard_v2.ui.AdvTimePicker;

@SuppressWarnings("unused")
class SleepTimePickListener6 implements AdvTimePicker.OnTimeSelectedListener {
    final SleepActivity activity;

    SleepTimePickListener6(SleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(AdvTimePicker picker, String from, String to) {
        activity.time6From.setText(from);
        activity.time6To.setText(to);
    }
}
