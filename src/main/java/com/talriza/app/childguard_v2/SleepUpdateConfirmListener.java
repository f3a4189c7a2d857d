/*
 * Confirm button of the dialog shown after a successful sleep update: it sends the text "UPDATE"
 * by SMS to the member's dianhua number, using the static SleepActivity.instance as context.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

@SuppressWarnings("unused")
class SleepUpdateConfirmListener implements DialogInterface.OnClickListener {
    final SleepResponseListener listener;

    SleepUpdateConfirmListener(SleepResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.sendSms(SleepActivity.instance, listener.activity.member.getDianhua(), "UPDATE");
    }
}
