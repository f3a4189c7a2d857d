/*
 * Handles the confirm button of the verification-code dialog. It opens IdcodeGetActivity with the
 * entered phone number and closes the register screen.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;
import android.content.Intent;

	class RegisterIdcodeDialogListener implements
			DialogInterface.OnClickListener {
		final RegisterResponseListener owner;
		
		 RegisterIdcodeDialogListener(RegisterResponseListener owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent(RegisterActivity.instance,
					IdcodeGetActivity.class);
			// The phone number is carried under the key "phone" for the next screen.
			intent.putExtra("phone", owner.activity.phone);
			RegisterActivity.instance.startActivity(intent);
			owner.activity.finish();
		}
	}
