/*
 * Receives the option chosen in the OptionPicker that FormPickerClickListener opens. It writes the
 * option into that form's relation field and dismisses the picker dialog.
 */
package com.talriza.app.childguard_v2;

import com.talriza.kit.utils.util.DialogHolder;
import com.talriza.kit.utils.util.DialogResultListener;

class PickerResultListener implements DialogResultListener {

	PickerResultListener(FormPickerClickListener formPickerClickListener) {
		this.owner = formPickerClickListener;
	}

	final FormPickerClickListener owner;

	@Override
	public void onResult(DialogHolder holder) {
		// The picker data must be a String, or this cast throws a ClassCastException.
		String relation = (String) holder.getData();
		owner.form.relationText.setText(relation);
		holder.getDialog().dismiss();
	}

}
