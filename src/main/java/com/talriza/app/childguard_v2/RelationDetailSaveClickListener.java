/*
 * Click handler that forwards a tap to RelationDetailActivity.onSaveClick, so all of the save
 * logic stays in the activity.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

class RelationDetailSaveClickListener implements View.OnClickListener {

	RelationDetailSaveClickListener(RelationDetailActivity relationDetailActivity) {

		this.activity = relationDetailActivity;
	}

	final RelationDetailActivity activity;

	@Override
	public void onClick(View v) {

		activity.onSaveClick();

	}

}
