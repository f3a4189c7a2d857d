package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

@SuppressWarnings("unused")
class SleepUpdateConfirmListener implements DialogInterface.OnClickListener {
    final SleepResponseListener activity;

    SleepUpdateConfirmListener(SleepResponseListener activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reaches the activity through the response listener and sends the text UPDATE by SMS to
        // member.getDianhua().
        activity.activity.sendSms(SleepActivity.instance, activity.activity.member.getDianhua(), "UPDATE");
    }
}
