/*
 * Dialog button handler that SetGpsResponseListener builds after a successful save. It calls
 * sendSms with SetGpsActivity.currentInstance, the activity member's getDianhua() value and the
 * text "UPDATE".
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    UpdateConfirmListener(SetGpsResponseListener setGpsResponseListener) {
		this.listener = setGpsResponseListener;
	}

	final SetGpsResponseListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.sendSms(
                SetGpsActivity.currentInstance,
                listener.activity.member.getDianhua(),
                "UPDATE");
    }
}
