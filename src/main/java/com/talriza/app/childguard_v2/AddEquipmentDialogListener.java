/*
 * Handles the confirm button of the add-equipment dialog by opening RegisterActivity and closing
 * the current screen.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;
import android.content.Intent;

class AddEquipmentDialogListener implements DialogInterface.OnClickListener {
	final AddEquipmentButtonListener owner;


	AddEquipmentDialogListener(AddEquipmentButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent it = new Intent(AddEquipmentActivity.instance, RegisterActivity.class);
		owner.activity.startActivity(it);
		// Finishing after the start removes this screen from the back stack, so pressing back from
		// the register screen does not return to it.
		owner.activity.finish();
		
	}
}
