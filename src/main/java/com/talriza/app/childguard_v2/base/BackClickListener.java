/*
 * Handles back-button clicks for a TitleBar. If a ButtonListener is set on the bar it takes the
 * click; otherwise the bar's activity is finished.
 */
package com.talriza.app.childguard_v2.base;

import android.view.View;
import android.widget.ImageButton;

class BackClickListener implements View.OnClickListener {
	final TitleBar owner;
	
	 BackClickListener(TitleBar titleBar) {
		owner = titleBar;
	}
	
	 @Override
	 public void onClick(View view) {
		ImageButton button = (ImageButton) view;
		if (this.owner.listener != null) {
			this.owner.listener.onClick(button);
			return;
		}
		this.owner.activity.finish();
	}
}
