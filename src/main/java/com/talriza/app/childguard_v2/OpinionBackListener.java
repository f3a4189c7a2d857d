/*
 * Closes the feedback screen when the title bar's left button is pressed, and ignores other
 * title-bar buttons.
 */
package com.talriza.app.childguard_v2;

import android.widget.ImageButton;

import com.talriza.app.childguard_v2.base.TitleBar2;

class OpinionBackListener implements TitleBar2.ButtonClickListener {
	final OpinionActivity activity;

	 OpinionBackListener(OpinionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(ImageButton v) {
		// The check is by identity against the activity's own left button instance.
		if (v == activity.titleBar.leftButton) {
			OpinionActivity.instance.finish();
		}

	}
}
