/*
 * Dialog button handler that calls sendSms on the relation detail screen with its activity, the
 * app's current member's getDianhua() value and the text "UPDATE".
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

class RelationDetailUpdateListener implements DialogInterface.OnClickListener {
    RelationDetailUpdateListener(RelationDetailActivity relationDetailActivity) {
		this.activity = relationDetailActivity;
	}

	final RelationDetailActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	activity.sendSms(activity.activity, activity.app.getCurrentMember().getDianhua(), "UPDATE");
    }
}
