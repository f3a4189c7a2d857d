/*
 * Click handler that asks SchoolCheckActivity to load the list again, passing an empty string to
 * loadList.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

class SchoolCheckReloadClickListener implements View.OnClickListener {
	 SchoolCheckReloadClickListener(SchoolCheckActivity schoolCheckActivity) {
		this.activity = schoolCheckActivity;
	}
	final SchoolCheckActivity activity;

	@Override
	public void onClick(View v) {
		activity.loadList("");
	}
}
