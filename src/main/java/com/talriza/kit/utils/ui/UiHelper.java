package com.talriza.kit.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

/**
 * Starts system screens for a result.
 */
public class UiHelper {

	/**
	 * 打开系统联系人(电话号码)选择界面，结果由 ContactPicker.onActivityResult 处理
	 * @param context 发起的Activity
	 * @param requestCode 请求码(低16位)
	 */
	public static void pickContact(Context context, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	/**
	 * Same as pickContact.
	 */
	public static void startForResult(Context context, int requestCode) {
		pickContact(context, requestCode);
	}
}
