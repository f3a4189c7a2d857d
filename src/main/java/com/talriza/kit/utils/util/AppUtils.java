package com.talriza.kit.utils.util;

import android.content.Context;

/**
 * 应用工具
 */
public class AppUtils {

	/**
	 * The app's version number (versionCode); see VersionUtil.
	 */
	public static int getAppNumber(Context context) {
		return VersionUtil.getVersionCode(context);
	}
}
