/*
 * Closes the password-change screen when the title bar's left button is pressed.
 */
package com.talriza.app.childguard_v2;

import android.widget.ImageButton;

import com.talriza.app.childguard_v2.base.TitleBar2;

	class ModifyPwdBackListener implements TitleBar2.ButtonClickListener {
		final ModifyPwdActivity activity;
		
		 ModifyPwdBackListener(ModifyPwdActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(ImageButton v) {
			// Other title-bar buttons are ignored.
			if (v == activity.titleBar.leftButton) {
				ModifyPwdActivity.instance.finish();
			}
		}
	}
