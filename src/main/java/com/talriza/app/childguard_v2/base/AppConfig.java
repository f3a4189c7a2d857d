package com.talriza.app.childguard_v2.base;

import com.talriza.kit.utils.http.WebRequest;

/**
 * Static settings shared across the app. The private constructor means an instance is created only
 * by getInstance, on its first call.
 */
public class AppConfig {
	public static boolean debug = true;

	/**
	 * Server addresses. The defaults are the servers the app was built for; the Java system properties
	 * childguard.api, childguard.image and childguard.cmd point them elsewhere (e.g. a stand-in on this machine).
	 */
	public static String baseUrl = System.getProperty("childguard.api", "http://203.0.113.10:8083");
	public static String imageUrl = System.getProperty("childguard.image", "http://203.0.113.10:8016");
	public static String cmdUrl = System.getProperty("childguard.cmd", "http://192.168.0.100:8006");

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
