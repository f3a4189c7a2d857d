/*
 * Cancel button of the sleep update-confirm dialog: it closes the sleep screen through the
 * listener's activity reference without sending anything.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

@SuppressWarnings("unused")
class SleepCancelListener implements DialogInterface.OnClickListener {
    final SleepResponseListener listener;

    SleepCancelListener(SleepResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.finish();
    }
}
