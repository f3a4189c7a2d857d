/*
 * Handler that refreshes a DynamicAdapter: a message whose what is 0 calls notifyDataSetChanged,
 * and any other value is ignored.
 */
package com.talriza.app.childguard_v2.adapter;

import android.os.Handler;
import android.os.Message;

class ItemRefreshHandler extends Handler {
	final DynamicAdapter adapter;

	ItemRefreshHandler(DynamicAdapter dynamicadapter) {
		adapter = dynamicadapter;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
