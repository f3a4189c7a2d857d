/*
 * Second dialog cancel handler on the SOS screen; like SosCancelListener, it only finishes the
 * activity.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

@SuppressWarnings("unused")
class SosDialogCancelListener implements DialogInterface.OnClickListener {
    final SosActivity activity;

    SosDialogCancelListener(SosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
