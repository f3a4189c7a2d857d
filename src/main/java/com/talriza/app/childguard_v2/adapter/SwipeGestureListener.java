/*
 * Gesture callbacks for message rows; MessageTouchListener passes touch events to each row's
 * GestureDetector, which calls this listener. Every boolean callback returns false, so none of
 * them claims the gesture. onFling logs both events' y positions and the vertical velocity.
 */
package com.talriza.app.childguard_v2.adapter;

import android.view.MotionEvent;

import com.talriza.kit.utils.util.Out;

class SwipeGestureListener implements android.view.GestureDetector.OnGestureListener {
	final MessageAdapter.MessageViewHolder holder;

	SwipeGestureListener(MessageAdapter.MessageViewHolder messageviewholder) {
		holder = messageviewholder;
	}

	public boolean onDown(MotionEvent motionevent) {
		return false;
	}

	/**
	 * e1 and e2 are dereferenced without checks, so both must be non-null.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		Out.debugWithTag("onFling", (new StringBuilder()).append(
				e1.getY()).toString());
		Out.debugWithTag("onFling", (new StringBuilder()).append(
				e2.getY()).toString());
		Out.debugWithTag("onFling", (new StringBuilder("velocityY: "))
				.append(velocityY).toString());
		if (e1.getX() - e2.getX() > 220F)
			Math.abs(velocityY);
		if (e2.getX() - e1.getX() < 220F)
			Math.abs(velocityY);
		return false;
	}

	public void onLongPress(MotionEvent motionevent) {
	}

	public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1,
			float f, float f1) {
		return false;
	}

	public void onShowPress(MotionEvent motionevent) {
	}

	public boolean onSingleTapUp(MotionEvent motionevent) {
		return false;
	}
}
