package com.talriza.app.childguard_v2.base;

import com.talriza.kit.utils.http.WebRequest;

/**
 * Static settings shared across the app. The private constructor means an instance is created only
 * by getInstance, on its first call.
 */
public class AppConfig {
	public static boolean debug = true;

	public static String baseUrl = "";

	public static String setupDir = "anquanzhuo/file/setup", imageDir = "anquanzhuo/file/image", cacheDir = "anquanzhuo/file/cache";
	public static String cityCacheFile = "cache_citys.txt";

	public static AppConfig instance = null;

	/**
	 * 请求方式
	 */
	public static final WebRequest.RequestType requestType = WebRequest.RequestType.httpClientPost;

	private AppConfig() {

	}

	public static AppConfig getInstance() {

		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

}
