/*
 * Message handler for BaseDialog: what 1 dismisses the dialog, what 2 creates and shows a loading
 * dialog with a fixed text, and what 3 hides it; other codes are ignored.
 */
package com.talriza.kit.utils.ui.datetimepicker;

import android.os.Handler;
import android.os.Message;

import com.talriza.kit.utils.ui.LoadingDialogs;

class BaseDialogHandler extends Handler {
	final BaseDialog owner;
	
	BaseDialogHandler(BaseDialog dialog){
		owner = dialog;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.dismiss();
			break;
		case 2:
			owner.loadingDialog = LoadingDialogs.create(owner.context, "正在加载数据...", false, false);
			owner.loadingDialog.show();
			break;
		case 3:
			owner.loadingDialog.hide();
			break;
		default:
			break;
		}
	}
}
