/*
 * Reads the app's own versionName through PackageManager. A missing package is logged and, like a
 * null name, returned as an empty string, so the result is never null.
 */
package com.talriza.kit.utils.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppInfoUtil {

	/**
	 * The app's versionName, "" if it cannot be read.
	 */
	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			Out.errorWithThrowable("AppInfoUtil", "package info not found", e);
			return "";
		}
	}
}
