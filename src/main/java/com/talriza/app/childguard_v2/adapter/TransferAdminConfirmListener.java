/*
 * Handles the OK button of the transfer confirm dialog by calling setNewAdmin with the adapter's
 * current user id and the row's userId, which queues a flag 0 request.
 */
package com.talriza.app.childguard_v2.adapter;

import android.content.DialogInterface;

class TransferAdminConfirmListener implements DialogInterface.OnClickListener {
	final MemberAdapter.MemberViewHolder holder;
	
	TransferAdminConfirmListener(MemberAdapter.MemberViewHolder holder) {
		this.holder = holder;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		holder.setNewAdmin(holder.adapter.currentUserId, holder.userId);
		
	}
}
