/*
 * Removes the row the holder was last bound to from the adapter's current users list, then
 * notifies the adapter so the dropdown redraws without it.
 */
package com.talriza.app.childguard_v2.adapter;

import android.view.View;

/**
 * @ClassName: DeleteUserClickListener
 */
class DeleteUserClickListener implements android.view.View.OnClickListener {
	final UserNameAutoAdapter.UserNameViewHolder holder;

	DeleteUserClickListener(UserNameAutoAdapter.UserNameViewHolder viewholder) {
		holder = viewholder;
	}

	@Override
	public void onClick(View view) {
		// holder.position is an int, so this calls remove(int) and deletes by index, not by
		// object.
		holder.adapter.users.remove(holder.position);
		holder.adapter.notifyDataSetChanged();
	}
}
