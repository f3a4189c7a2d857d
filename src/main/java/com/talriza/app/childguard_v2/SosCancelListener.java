/*
 * Dialog cancel button on the SOS screen: it closes the screen without sending anything.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

@SuppressWarnings("unused")
class SosCancelListener implements DialogInterface.OnClickListener {
    final SosActivity activity;

    SosCancelListener(SosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
