package com.talriza.kit.utils.ui;

import android.app.Activity;

/**
 * Base of a cell built for an activity; see ViewFinder.
 */
public class BaseCell extends ViewFinder {

	public BaseCell(Activity activity) {
		super(activity);
	}
}
