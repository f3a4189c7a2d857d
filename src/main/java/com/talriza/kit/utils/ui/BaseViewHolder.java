package com.talriza.kit.utils.ui;

import android.app.Activity;
import android.view.View;

/**
 * Holder of a list row (a root View) or of an activity's views; see ViewFinder.
 */
public class BaseViewHolder extends ViewFinder {

	/** the row's root view, null when bound to an activity */
	public View v = null;

	public BaseViewHolder(View v) {
		super(v);
		this.v = v;
	}

	public BaseViewHolder(Activity activity) {
		super(activity);
	}
}
