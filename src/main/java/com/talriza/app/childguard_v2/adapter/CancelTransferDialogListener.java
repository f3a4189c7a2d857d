/*
 * Handles the cancel button of the transfer confirm dialog opened by MemberViewHolder by just
 * dismissing it, so no request is sent.
 */
package com.talriza.app.childguard_v2.adapter;

import android.content.DialogInterface;

class CancelTransferDialogListener implements DialogInterface.OnClickListener {
	final MemberAdapter.MemberViewHolder holder;
	
	CancelTransferDialogListener(MemberAdapter.MemberViewHolder holder) {
		this.holder = holder;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
