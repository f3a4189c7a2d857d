/*
 * Turns a click on a list item into a DialogHolder carrying the dialog and the chosen option
 * string, and passes it to the picker's result listener. which indexes picker.options, so that
 * array must not change while the dialog is open.
 */
package com.talriza.app.childguard_v2.ui;

import android.content.DialogInterface;

import com.talriza.kit.utils.util.DialogHolder;

class OptionClickListener implements DialogInterface.OnClickListener {

	final OptionPicker picker;

	OptionClickListener(OptionPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (picker.optionListener != null) {
			DialogHolder holder = new DialogHolder(dialog);
			holder.setData(picker.options[which]);
			picker.optionListener.onResult(holder);
		}
	}

}
