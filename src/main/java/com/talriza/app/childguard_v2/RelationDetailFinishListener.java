/*
 * Dialog button handler that finishes the RelationDetailActivity it was built with, whichever
 * button index it receives.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

class RelationDetailFinishListener implements DialogInterface.OnClickListener {
	RelationDetailFinishListener(RelationDetailActivity relationDetailActivity) {

		this.activity = relationDetailActivity;
	}

	final RelationDetailActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	activity.finish();
    }
}
