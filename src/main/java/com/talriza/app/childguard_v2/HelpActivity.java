/*
 * Shows the app's help page in an embedded WebView with JavaScript and DOM storage enabled,
 * keeping link navigation inside it through HelpWebViewClient. openUrl hands a URL to whatever app
 * handles ACTION_VIEW, and the title bar's left button closes the screen.
 */
package com.talriza.app.childguard_v2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.childguard.R;

/*
 * 帮助页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class HelpActivity extends BaseActivity {

	private WebView webView;
	static HelpActivity instance = null;
	TitleBar2 titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		instance = this;
		webView = (WebView) findViewById(R.id.webpage);
		webView.getSettings().setJavaScriptEnabled(true); // 设置WebView属性，能够执行Javascript脚本
		webView.getSettings().setDomStorageEnabled(true);

		// 点击网页里面的链接还是在当前的webview里跳转(taobao:// 与 tel: 链接除外)
		webView.setWebViewClient(new HelpWebViewClient(this));

		initTitle();
		// The page loads after the WebView client is installed, so links followed from it already
		// go through HelpWebViewClient.
		webView.loadUrl("http://www.docs.example:8088/doc/etws/index.html");
	}

	/**
	 * 采用系统自带的浏览器打开网页
	 * 
	 * @param url
	 */
	public void openUrl(String url) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setData(Uri.parse(url));
		// startActivity throws ActivityNotFoundException if no installed app handles a VIEW intent
		// for this URL.
		startActivity(intent);
	}

	private void initTitle() {
		titleBar = new TitleBar2(this);
		titleBar.setTitle(appHolder.getString(R.string.use_help));
		titleBar.setLeftClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
