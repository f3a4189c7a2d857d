/*
 * Closes ImFirstActivity when the title bar's left button is tapped; any other button is ignored.
 */
package com.talriza.app.childguard_v2;

import android.widget.ImageButton;

import com.talriza.app.childguard_v2.base.TitleBar2;

/**
 * 标题按钮点击事件监听器(返回)
 */
class ImFirstButtonListener implements TitleBar2.ButtonClickListener {
	// 外部Activity
	final ImFirstActivity activity;

	ImFirstButtonListener(ImFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(ImageButton imageButton) {
		// The match is by reference, and closing goes through the static ImFirstActivity.instance.
		if (imageButton == activity.titleBar.leftButton) {
			// 点击标题栏“返回”按钮，直接关闭activity
			ImFirstActivity.instance.finish();
		}
	}
}
