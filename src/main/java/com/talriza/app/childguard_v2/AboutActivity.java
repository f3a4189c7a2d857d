/*
 * Builds the About screen. The title bar gets the about title and a button listener, and two text
 * views show the app name and a version label followed by the installed version name.
 */
package com.talriza.app.childguard_v2;

import android.os.Bundle;
import android.widget.TextView;

import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.childguard.R;
import com.talriza.kit.utils.util.AppInfoUtil;

/**
 * 关于(应用名称与版本)
 */
public class AboutActivity extends BaseActivity {

	static AboutActivity instance = null;
	TitleBar2 titleBar;
	TextView nameView;
	TextView versionView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Stores this activity in the static field; each new instance overwrites it.
		instance = this;
		titleBar = new TitleBar2(this);
		titleBar.setTitle(appHolder.getString(R.string.app_about));
		titleBar.setButtonListener(new AboutButtonListener(this));

		nameView = (TextView) findViewById(R.id.tv_app_name);
		nameView.setText(appHolder.getString(R.string.app_name));
		versionView = (TextView) findViewById(R.id.tv_version);
		// The label and version name are joined with no separator, so any spacing must come from
		// the txversion string.
		versionView.setText(appHolder.getString(R.string.txversion) + AppInfoUtil.getVersionName(this));
	}
}
