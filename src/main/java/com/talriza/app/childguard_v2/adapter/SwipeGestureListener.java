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

	public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1,
			float f, float f1) {
		Out.debugWithTag("onFling", (new StringBuilder()).append(
				motionevent.getY()).toString());
		Out.debugWithTag("onFling", (new StringBuilder()).append(
				motionevent1.getY()).toString());
		Out.debugWithTag("onFling", (new StringBuilder("velocityY: "))
				.append(f1).toString());
		if (motionevent.getX() - motionevent1.getX() > 220F)
			Math.abs(f1);
		if (motionevent1.getX() - motionevent.getX() < 220F)
			Math.abs(f1);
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
