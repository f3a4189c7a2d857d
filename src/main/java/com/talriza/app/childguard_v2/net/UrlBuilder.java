package com.talriza.app.childguard_v2.net;

public class UrlBuilder {

	public static String buildUrl(String apiNode) {
		StringBuilder webUrl = new StringBuilder();
		webUrl.append("http://203.0.113.10:8016/").append(
				apiNode);

		return webUrl.toString();
	}
}
