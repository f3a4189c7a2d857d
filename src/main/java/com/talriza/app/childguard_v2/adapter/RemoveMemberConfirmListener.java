/*
 * Handles the OK button of the remove confirm dialog by sending the removal request with the
 * adapter's current user id and the userId held by the row.
 */
package com.talriza.app.childguard_v2.adapter;

import android.content.DialogInterface;

class RemoveMemberConfirmListener implements DialogInterface.OnClickListener {
	final MemberAdapter.MemberViewHolder holder;
	
	RemoveMemberConfirmListener(MemberAdapter.MemberViewHolder holder) {
		this.holder = holder;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		holder.removeMember(holder.adapter.currentUserId, holder.userId);
	}
}
