/*
 * Starts the app upgrade download when the user confirms the upgrade dialog. It builds a
 * DownloadDialog with a title and cancel text from resources and points it at the stored URL.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.download.DownloadDialog;

	class RegisterUpgradeListener implements DialogInterface.OnClickListener {
		final RegisterResponseListener owner;
		/**
		 * This holds the info string from the version-check reply, set once when the listener is
		 * built.
		 */
		private final String url;
		
	 RegisterUpgradeListener(RegisterResponseListener owner, String url) {
			this.owner = owner;
			this.url = url;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// context2 is the register activity's context for the download dialog, the same one
			// used for alerts on that screen.
			DownloadDialog dlDialog = new DownloadDialog(owner.activity.context2);

			dlDialog.setTitle(owner.activity.appHolder.getString(R.string.app_ruanjianshengji));
			dlDialog.setButtonText(owner.activity.appHolder.getString(R.string.txquxiao));
			dlDialog.setUrl(url);
			dlDialog.startDownload();
		}
	}
