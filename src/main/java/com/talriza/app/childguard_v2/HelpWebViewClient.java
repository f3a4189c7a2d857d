/*
 * Intercepts link loads in the help WebView. URLs with the checked custom scheme go to the
 * activity's openUrl as http. URLs containing tel: are dialled, and every other URL is loaded into
 * the same view.
 */
package com.talriza.app.childguard_v2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talriza.kit.utils.util.SystemUtils;

/**
 * 帮助webview的监听器
 */
class HelpWebViewClient extends WebViewClient {
	// 外部Activity
	final HelpActivity activity;

	HelpWebViewClient(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 链接以taobao://开始时，替换为http://后交给Activity打开
		if (url.startsWith("taobao://")) {
			url = url.replace("taobao://", "http://");
			activity.openUrl(url);
			return true;
		} else if (url.contains("tel:")) {
			// 电话链接，去掉前缀后直接拨打
			url = url.replace("tel:", "");
			SystemUtils.callPhone(activity, url);
			return true;
		}
		// 其余链接在该webview中加载
		view.loadUrl(url);
		return false;
	}
}
