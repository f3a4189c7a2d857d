package com.talriza.kit.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 控件查找: finds views either in an Activity's content or under a root View.
 */
public class ViewFinder {

	/** the activity views are looked up in; with a root view, its Context when that is an Activity */
	public Activity activity = null;

	/** Context of the activity or of the root view */
	public Context context = null;

	/** root view, null when bound to an activity */
	public View view = null;

	public ViewFinder(Activity activity) {
		this.activity = activity;
		this.context = activity;
	}

	public ViewFinder(View view) {
		this.view = view;
		this.context = view.getContext();
		if (context instanceof Activity) {
			this.activity = (Activity) context;
		}
	}

	/**
	 * 查找控件
	 * @param id 控件id
	 * @return 控件，没有时为null
	 */
	public View findView(int id) {
		if (view != null) {
			return view.findViewById(id);
		}
		return activity.findViewById(id);
	}

	public View findById(int id) {
		return findView(id);
	}

	public View findWidget(int id) {
		return findView(id);
	}

	public TextView findTextView(int id) {
		return (TextView) findView(id);
	}

	public EditText findEditText(int id) {
		return (EditText) findView(id);
	}

	public Button findButton(int id) {
		return (Button) findView(id);
	}

	public ImageButton findImageButton(int id) {
		return (ImageButton) findView(id);
	}

	public ImageView findImageView(int id) {
		return (ImageView) findView(id);
	}

	public ProgressBar findProgressBar(int id) {
		return (ProgressBar) findView(id);
	}

	public RelativeLayout findRelativeLayout(int id) {
		return (RelativeLayout) findView(id);
	}

	/**
	 * 设置文本
	 */
	public void setText(TextView textView, String text) {
		textView.setText(text);
	}

	/**
	 * 显示控件(VISIBLE)
	 */
	public void showView(View v) {
		v.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏控件(GONE)
	 */
	public void hideView(View v) {
		v.setVisibility(View.GONE);
	}
}
