/*
 * Handles title-bar taps on the add-equipment screen. The left button closes the screen. The right
 * button opens a confirm dialog whose positive action is AddEquipmentDialogListener and whose
 * negative action is DismissDialogListener.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;
import android.widget.ImageButton;

import com.talriza.childguard.R;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.kit.utils.ui.DialogUtil;

/**
 * 标题按钮点击事件(返回、重新登录)监听器
 */
class AddEquipmentButtonListener implements TitleBar2.ButtonClickListener {
	// 外部Activity
	final AddEquipmentActivity activity;

	AddEquipmentButtonListener(AddEquipmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(ImageButton imageButton) {
		// Buttons are matched by reference against the activity's titleBar fields, so any other
		// button does nothing here.
		if (imageButton == activity.titleBar.leftButton) {
			// 直接关闭activity
			AddEquipmentActivity.instance.finish();
		} else if (imageButton == activity.titleBar.rightButton) {
			DialogInterface.OnClickListener pListener = new AddEquipmentDialogListener(
					this);
			DialogInterface.OnClickListener nListener = new DismissDialogListener(
					this);
			// The message is the selectnewLogin string and the title is the tishi string, both
			// read through appHolder.
			DialogUtil.showConfirm(AddEquipmentActivity.instance,
					activity.appHolder.getString(R.string.selectnewLogin),
					activity.appHolder.getString(R.string.tishi), pListener, nListener);
		}
	}
}
