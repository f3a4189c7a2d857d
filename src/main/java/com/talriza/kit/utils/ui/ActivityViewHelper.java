package com.talriza.kit.utils.ui;

import android.app.Activity;

/**
 * Finds, shows and hides views of an activity; see ViewFinder.
 */
public class ActivityViewHelper extends ViewFinder {

	public ActivityViewHelper(Activity activity) {
		super(activity);
	}
}
