/*
 * Sends the agree reply, code "1", for the message held in the activity's messageId.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

class MsgGoAgreeClickListener implements View.OnClickListener {
	final MsgGoActivity activity;
	
	MsgGoAgreeClickListener(MsgGoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendReply(activity.messageId, "1");
	}
}
