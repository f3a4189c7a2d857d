/*
 * Joins AppConfig.imageUrl and an API node with a slash, so "node" becomes imageUrl + "/node".
 */
package com.talriza.app.childguard_v2.net;

import com.talriza.app.childguard_v2.base.AppConfig;

public class UrlBuilder {

	public static String buildUrl(String apiNode) {
		StringBuilder webUrl = new StringBuilder();
		webUrl.append(AppConfig.imageUrl + "/").append(
				apiNode);

		return webUrl.toString();
	}
}
