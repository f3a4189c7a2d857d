/*
 * Deletes a message when its row is removed from the swipe-to-delete list. It looks up the adapter
 * item at that index and asks MsgActivity to delete it by id.
 */
package com.talriza.app.childguard_v2;

import com.talriza.app.childguard_v2.bean.usermessages;
import com.talriza.app.childguard_v2.ui.DeleteListView;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

class MsgDeleteListener implements DeleteListView.OnDeleteListener {
	final MsgActivity activity;
	
	MsgDeleteListener(MsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDelete(int index) {
		usermessages message = (usermessages) activity.msgAdapter.getItem(index);
		if (activity.msgAdapter != null) {
			// The numeric id becomes a string by concatenation, because deleteMessage takes a
			// String.
			activity.deleteMessage(message.getUsermessagesid()+"");
		} else {
			DialogUtil.showAlert(MsgActivity.instance,
					R.string.unusualNewLogin);
		}

	}
}
