/*
 * Listener for the second button of the verification-code confirm dialog. It only dismisses the
 * dialog and keeps the user on the register screen.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

	class RegisterDismissListener implements DialogInterface.OnClickListener {
		final RegisterResponseListener owner;


		 RegisterDismissListener(RegisterResponseListener owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
