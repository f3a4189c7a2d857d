/*
 * On confirming the invitation dialog, sends an invite SMS to the entered phone number. The text
 * joins the woyaoqingHand string, the current member's getXingming value and the tel string, in
 * that order.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

import com.talriza.childguard.R;

class InvitationConfirmListener implements DialogInterface.OnClickListener {
	final InvitationResponseListener listener;

	InvitationConfirmListener(InvitationResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The phone number is read from the input at confirm time, so an edit made while the
		// dialog is open changes the recipient.
		listener.activity.sendInviteSms(
				listener.activity.activityContext,
				listener.activity.getInputPhone(),
				listener.activity.appHolder.getString(R.string.woyaoqingHand)
						+ listener.activity.member.getXingming()
						+ listener.activity.appHolder.getString(R.string.tel));
	}
}
