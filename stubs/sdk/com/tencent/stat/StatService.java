/*
 * Stand-in for com.tencent.stat.StatService of the Tencent MTA analytics SDK: the start of the app's usage
 * statistics (WelcomeActivity). Nothing is collected or sent; the start is recorded.
 */
package com.tencent.stat;

import android.content.Context;

/**
 * Usage statistics. Nothing leaves the device.
 */
public class StatService {

	/** App key of the last start, null before one. */
	public static volatile String appKey = null;

	/**
	 * Starts the statistics for this app.
	 *
	 * @param appKey the app's key at the analytics service
	 * @param sdkVersion the SDK version the app was built for
	 * @throws MtaSDkException without a context or a key
	 */
	public static boolean startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
		if (context == null || appKey == null || appKey.length() == 0) {
			throw new MtaSDkException("MTA: no context or app key");
		}
		StatService.appKey = appKey;
		return true;
	}
}
