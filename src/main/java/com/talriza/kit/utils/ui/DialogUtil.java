/*
 * Builds three kinds of dialog. showMessage creates and shows a message dialog whose OK button has
 * no listener. showConfirm adds a title and an OK/cancel pair with the caller's listeners.
 * createLoadingDialog returns an indeterminate progress dialog that is not yet shown. The other
 * methods forward to these three, and the int overloads first resolve the text through
 * context.getString. Each show method returns the dialog already showing, so callers can keep it
 * and dismiss it later.
 */
package com.talriza.kit.utils.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

import com.talriza.kit.utils.type.AlertT;

/**
 * 对话框工具: a modal message dialog with one OK button, a two-button confirm dialog and a
 * loading dialog. The int overloads take a string resource id.
 */
public class DialogUtil {

	/** text of the OK button */
	static final String TEXT_OK = "确定";
	/** text of the cancel button */
	static final String TEXT_CANCEL = "取消";

	/**
	 * 显示消息对话框(只有确定按钮)
	 */
	public static Dialog showMessage(Context context, String msg) {
		// A null positive listener still gives a working button: pressing it just dismisses the
		// dialog.
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setMessage(msg)
				.setPositiveButton(TEXT_OK, null)
				.create();
		dialog.show();
		return dialog;
	}

	public static Dialog showMessage(Context context, int msgId) {
		// msgId must be a string resource id; getString throws for an unknown id.
		return showMessage(context, context.getString(msgId));
	}

	public static Dialog show(Context context, String msg) {
		return showMessage(context, msg);
	}

	public static Dialog show(Context context, int msgId) {
		return showMessage(context, msgId);
	}

	public static Dialog showAlert(Context context, String msg) {
		return showMessage(context, msg);
	}

	public static Dialog showAlert(Context context, int msgId) {
		return showMessage(context, msgId);
	}

	/**
	 * 显示消息对话框, type gives the icon.
	 */
	public static Dialog showAlert(Context context, String msg, AlertT type) {
		// The cast holds because showMessage returns an AlertDialog. The icon is set after the
		// dialog is already showing.
		AlertDialog dialog = (AlertDialog) showMessage(context, msg);
		if (type == AlertT.Show_info) {
			dialog.setIcon(android.R.drawable.ic_dialog_info);
		}
		return dialog;
	}

	public static Dialog showDialog(Context context, String msg) {
		return showMessage(context, msg);
	}

	public static Dialog showDialog(Context context, int msgId) {
		return showMessage(context, msgId);
	}

	public static Dialog showMessageById(Context context, int msgId) {
		return showMessage(context, msgId);
	}

	public static Dialog showMessageRes(Context context, int msgId) {
		return showMessage(context, msgId);
	}

	public static Dialog showResMessage(Context context, int msgId) {
		return showMessage(context, msgId);
	}

	public static Dialog showText(Context context, String msg) {
		return showMessage(context, msg);
	}

	public static Dialog showTextMessage(Context context, String msg) {
		return showMessage(context, msg);
	}

	public static Dialog showTip(Context context, String msg) {
		return showMessage(context, msg);
	}

	public static Dialog showTip(Context context, int msgId) {
		return showMessage(context, msgId);
	}

	/**
	 * 显示确认对话框(确定/取消)
	 * @param msg 消息
	 * @param title 标题
	 * @param okListener 确定按钮的监听
	 * @param cancelListener 取消按钮的监听
	 */
	public static Dialog showConfirm(Context context, String msg, String title,
			OnClickListener okListener, OnClickListener cancelListener) {
		// Null listeners are allowed; either button then just closes the dialog.
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(TEXT_OK, okListener)
				.setNegativeButton(TEXT_CANCEL, cancelListener)
				.create();
		dialog.show();
		return dialog;
	}

	public static Dialog showConfirmDialog(Context context, String msg, String title,
			OnClickListener okListener, OnClickListener cancelListener) {
		return showConfirm(context, msg, title, okListener, cancelListener);
	}

	/**
	 * Unlike the two-argument show overloads, this five-argument one builds a confirm dialog.
	 */
	public static Dialog show(Context context, String msg, String title,
			OnClickListener okListener, OnClickListener cancelListener) {
		return showConfirm(context, msg, title, okListener, cancelListener);
	}

	/**
	 * 创建等待对话框(未显示)
	 * @param msg 消息
	 * @param cancelable 能否用返回键取消
	 * @param cancelOnTouchOutside 点击对话框外部是否取消
	 */
	public static Dialog createLoadingDialog(Context context, String msg,
			boolean cancelable, boolean cancelOnTouchOutside) {
		// Not shown here: the caller calls show, and later dismiss.
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setIndeterminate(true);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		return dialog;
	}

	public static Dialog createLoadingDialog(Context context, String msg) {
		// Defaults: the back key cancels, and touches outside do not.
		return createLoadingDialog(context, msg, true, false);
	}
}
