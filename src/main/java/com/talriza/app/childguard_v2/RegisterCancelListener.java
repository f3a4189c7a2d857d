/*
 * Listener for the cancel button of the upgrade dialog. Its onClick does nothing, so declining
 * leaves the download unstarted.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

	class RegisterCancelListener implements DialogInterface.OnClickListener {
		final RegisterResponseListener owner;


		 RegisterCancelListener(RegisterResponseListener owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}
