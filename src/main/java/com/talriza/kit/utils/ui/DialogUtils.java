/*
 * Forwards to DialogUtil.createLoadingDialog, so the returned progress dialog is built but not yet
 * shown.
 */
package com.talriza.kit.utils.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * Loading dialog; see DialogUtil.
 */
public class DialogUtils {

	public static Dialog createLoadingDialog(Context context, String msg,
			boolean cancelable, boolean cancelOnTouchOutside) {
		return DialogUtil.createLoadingDialog(context, msg, cancelable, cancelOnTouchOutside);
	}
}
