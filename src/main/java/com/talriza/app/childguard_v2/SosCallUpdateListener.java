/*
 * Dialog button on the SOS screen that sends the text "UPDATE" by SMS to the member's dianhua
 * number, using the activity's context.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

@SuppressWarnings("unused")
class SosCallUpdateListener implements DialogInterface.OnClickListener {
    final SosActivity activity;

    SosCallUpdateListener(SosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendSms(activity.context, activity.member.getDianhua(), "UPDATE");
    }
}
