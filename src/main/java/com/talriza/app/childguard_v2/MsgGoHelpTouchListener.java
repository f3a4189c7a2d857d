/*
 * Opens HelpActivity when the help link is touched.
 */
package com.talriza.app.childguard_v2;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * 点击“帮助”链接打开使用帮助
 */
class MsgGoHelpTouchListener implements View.OnTouchListener {
	final MsgGoActivity activity;

	MsgGoHelpTouchListener(MsgGoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the release starts HelpActivity, so one tap opens it once.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Intent intent = new Intent(activity, HelpActivity.class);
			activity.startActivity(intent);
		}
		// Returning true consumes every event, so the view's own click handling does not run.
		return true;
	}
}
