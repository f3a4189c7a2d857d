/*
 * Closes the password-recovery screen when the title bar's left button is pressed.
 */
package com.talriza.app.childguard_v2;

import android.widget.ImageButton;

import com.talriza.app.childguard_v2.base.TitleBar2;

class ReFindPassBackListener implements TitleBar2.ButtonClickListener {
	final ReFindPassActivity activity;
	
	ReFindPassBackListener(ReFindPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(ImageButton v) {
		// Only the left button counts, and other buttons do nothing.
		if (v == activity.titleBar.leftButton) {
			activity.instance.finish();
		}
	}
}
