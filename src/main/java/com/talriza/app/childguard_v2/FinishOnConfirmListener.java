/*
 * Dialog button handler that SetGpsResponseListener builds after a successful save; pressing it
 * finishes that listener's SetGpsActivity.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

class FinishOnConfirmListener implements DialogInterface.OnClickListener {
	FinishOnConfirmListener(SetGpsResponseListener setGpsResponseListener) {
	        this.listener = setGpsResponseListener;
    }

    final SetGpsResponseListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.finish();
    }
}
