package com.talriza.kit.utils.ui;

import android.app.Activity;

/**
 * Finds views of an activity; see ViewFinder.
 */
public class ViewHelper extends ViewFinder {

	public ViewHelper(Activity activity) {
		super(activity);
	}
}
