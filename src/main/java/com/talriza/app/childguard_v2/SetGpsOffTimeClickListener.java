/*
 * Click handler whose only step is calling SetGpsActivity.showTimePicker.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

class SetGpsOffTimeClickListener implements View.OnClickListener {
    SetGpsOffTimeClickListener(SetGpsActivity setGpsActivity) {
        this.activity = setGpsActivity;
    }

    final SetGpsActivity activity;

    @Override
    public void onClick(View v) {
        activity.showTimePicker();
    }
}
