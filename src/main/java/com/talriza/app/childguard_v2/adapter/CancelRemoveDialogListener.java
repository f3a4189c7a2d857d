/*
 * Handles the cancel button of the remove-member confirm dialog by dismissing the dialog only; no
 * request is sent and the row's holder is left untouched.
 */
package com.talriza.app.childguard_v2.adapter;

import android.content.DialogInterface;

// 取消
class CancelRemoveDialogListener implements DialogInterface.OnClickListener {
	final MemberAdapter.MemberViewHolder holder;
	
	CancelRemoveDialogListener(MemberAdapter.MemberViewHolder holder) {
		this.holder = holder;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
