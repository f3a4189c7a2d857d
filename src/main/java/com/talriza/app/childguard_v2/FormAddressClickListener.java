/*
 * Click handler on a relation form that starts another screen for a result through UiHelper, from
 * the form owner's activity, tagging the request with the number 100.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

import com.talriza.kit.utils.ui.UiHelper;

class FormAddressClickListener implements View.OnClickListener{
	FormAddressClickListener(RelationDetailActivity.RelationDetailView relationDetailView) {

		this.form = relationDetailView;
	}

	final RelationDetailActivity.RelationDetailView form;

	@Override
	public void onClick(View v) {
		UiHelper.startForResult(form.owner.activity,
				100);
	}
	 
}
