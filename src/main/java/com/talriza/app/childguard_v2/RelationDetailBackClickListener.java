package com.talriza.app.childguard_v2;

import android.view.View;

/**
 * Tapping this view runs onSaveClick, so leaving goes through the save path.
 */
class RelationDetailBackClickListener implements View.OnClickListener {

	RelationDetailBackClickListener(RelationDetailActivity relationDetailActivity) {

		this.activity = relationDetailActivity;
	}

	final RelationDetailActivity activity;

	@Override
	public void onClick(View v) {

		activity.onSaveClick();

	}

}
