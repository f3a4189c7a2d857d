/*
 * Time-range callback for the fourth sleep period: it writes the chosen start and end into
 * time4From and time4To, the fields that load fills from parts2[2] and parts2[3].
 */
package com.talriza.app.childguard_v2;

import com.talriza.app.childguard_v2.ui.AdvTimePicker;

@SuppressWarnings("unused")
class SleepTimePickListener4 implements AdvTimePicker.OnTimeSelectedListener {
    final SleepActivity activity;

    SleepTimePickListener4(SleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(AdvTimePicker picker, String from, String to) {
        activity.time4From.setText(from);
        activity.time4To.setText(to);
    }
}
