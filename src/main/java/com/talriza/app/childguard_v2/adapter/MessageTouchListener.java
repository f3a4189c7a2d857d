/*
 * Forwards every touch on a message row to that row's GestureDetector, then returns false so the
 * view's normal touch handling still runs.
 */
package com.talriza.app.childguard_v2.adapter;

import android.view.MotionEvent;
import android.view.View;

class MessageTouchListener implements android.view.View.OnTouchListener {
	MessageTouchListener(MessageAdapter.MessageViewHolder messageviewholder) {
		holder = messageviewholder;
	}

	final MessageAdapter.MessageViewHolder holder;
	public boolean onTouch(View view, MotionEvent motionevent) {
		holder.gestureDetector.onTouchEvent(motionevent);
		return false;
	}
}
