/*
 * Empties the name, phone and relation fields of a relation form, then asks the form's owner to
 * save the relations, passing false.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

class ClearFormClickListener implements View.OnClickListener{
	ClearFormClickListener(RelationDetailActivity.RelationDetailView relationDetailView) {

		this.form = relationDetailView;
	}

	final RelationDetailActivity.RelationDetailView form;

	@Override
	public void onClick(View v) {
		form.nameEdit.setText("");
	    form.phoneEdit.setText("");
	    form.relationText.setText("");
	    form.owner.saveRelations(false);
	} 
}
