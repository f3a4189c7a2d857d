/*
 * Sends the refuse reply, code "0", for the message held in messageId; agreeing sends "1".
 */
package com.talriza.app.childguard_v2;

import android.view.View;

class MsgGoRefuseClickListener implements View.OnClickListener {
	final MsgGoActivity activity;
		
	MsgGoRefuseClickListener(MsgGoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendReply(activity.messageId, "0");
	}

}
