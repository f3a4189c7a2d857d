package com.talriza.kit.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Base activity of the kit (a support FragmentActivity, so support fragments can be added).
 */
public class KitActivity extends FragmentActivity {

	/**
	 * This activity as a Context. Set at construction, so subclasses may copy it in their own
	 * field initialisers.
	 */
	public Context activityContext = this;

	/** This activity. */
	public Activity activity = this;

	/**
	 * 设置界面布局
	 * @param layoutRes 布局资源id
	 */
	public void setContentLayout(int layoutRes) {
		setContentView(layoutRes);
	}

	/**
	 * Same as setContentLayout.
	 */
	public void setLayout(int layoutRes) {
		setContentLayout(layoutRes);
	}

	/**
	 * 查找界面中的控件
	 * @param id 控件id
	 * @return 控件，没有时为null
	 */
	public View findView(int id) {
		return findViewById(id);
	}

	/**
	 * Same as findView.
	 */
	public View getViewById(int id) {
		return findView(id);
	}
}
