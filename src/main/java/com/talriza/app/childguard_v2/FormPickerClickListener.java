/*
 * Opens a new OptionPicker over the form owner's activity on every click, filled from the owner's
 * types. The chosen option goes to PickerResultListener, which writes it into this form's relation
 * field.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

import com.talriza.app.childguard_v2.ui.OptionPicker;

class FormPickerClickListener implements View.OnClickListener {

	FormPickerClickListener(RelationDetailActivity.RelationDetailView relationDetailView) {
		this.form = relationDetailView;
	}

	final RelationDetailActivity.RelationDetailView form;

	@Override
	public void onClick(View v) {
		OptionPicker optionPicker = new OptionPicker(form.owner.activity);
		// The result listener is attached before the options are set.
		optionPicker.setOptionListener(new PickerResultListener(this));
		optionPicker.setOptionsFromBeans(form.owner.types);
	}

}
