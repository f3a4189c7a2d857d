/*
 * Reads this app's versionCode through PackageManager for its own package name; a
 * NameNotFoundException is logged through Out.errorWithThrowable and turned into 0.
 */
package com.talriza.kit.utils.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本号
 */
public class VersionUtil {

	/**
	 * The app's versionCode, 0 if it cannot be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Out.errorWithThrowable("VersionUtil", "package info not found", e);
			return 0;
		}
	}
}
