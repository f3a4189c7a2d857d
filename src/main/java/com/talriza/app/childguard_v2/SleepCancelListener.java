package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

@SuppressWarnings("unused")
class SleepCancelListener implements DialogInterface.OnClickListener {
    final SleepResponseListener activity;

    SleepCancelListener(SleepResponseListener activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Declining the confirmation closes the sleep screen without sending anything.
        activity.activity.finish();
    }
}
