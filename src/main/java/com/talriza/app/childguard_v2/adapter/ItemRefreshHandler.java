package com.talriza.app.childguard_v2.adapter;

import android.os.Handler;
import android.os.Message;

class ItemRefreshHandler extends Handler {
	final DynamicAdapter holder;

	ItemRefreshHandler(DynamicAdapter dynamicadapter) {
		holder = dynamicadapter;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			holder.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
