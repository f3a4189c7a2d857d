/*
 * Dialog button on the SOS screen that sends the SMS text "UPDATE" to the member's dianhua number,
 * the same action as SosCallUpdateListener.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

@SuppressWarnings("unused")
class SosContactUpdateListener implements DialogInterface.OnClickListener {
    final SosActivity activity;

    SosContactUpdateListener(SosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendSms(activity.context, activity.member.getDianhua(), "UPDATE");
    }
}
