/*
 * Opens a message from the list. It marks the message read on the server and then starts
 * MsgGoActivity with the message object as an extra.
 */
package com.talriza.app.childguard_v2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talriza.app.childguard_v2.bean.usermessages;

class MsgItemClickListener implements AdapterView.OnItemClickListener {
	final MsgActivity activity;
	
	MsgItemClickListener(MsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		usermessages message = (usermessages) activity.msgAdapter
				.getItem(position);
		if (activity.msgAdapter != null) {
			// The read mark is sent before the detail screen starts, using the id as a string.
			activity.markRead(message.getUsermessagesid()+"");
			Intent intent = new Intent(MsgActivity.instance,
					MsgGoActivity.class);
			// Passing the object as an extra requires usermessages to be Serializable or
			// Parcelable. MsgGoActivity reads it under the key "usermessages".
			intent.putExtra("usermessages", message);
			MsgActivity.instance.startActivity(intent);
		}
	}
}
