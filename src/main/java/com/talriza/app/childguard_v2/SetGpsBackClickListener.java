package com.talriza.app.childguard_v2;

import android.view.View;

class SetGpsBackClickListener implements View.OnClickListener {
    SetGpsBackClickListener(SetGpsActivity setGpsActivity) {
        this.activity = setGpsActivity;
    }

    final SetGpsActivity activity;

    /**
     * This view opens the off-time picker rather than navigating back.
     */
    @Override
    public void onClick(View v) {
        activity.showTimePicker();
    }
}
