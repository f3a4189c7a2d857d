package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.download.DownloadDialog;

	class RegisterUpgradeListener implements DialogInterface.OnClickListener {
		final RegisterResponseListener owner;
		private final String version;
		
	 RegisterUpgradeListener(RegisterResponseListener owner, String version) {
			this.owner = owner;
			this.version = version;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			DownloadDialog ad = new DownloadDialog(owner.activity.context2);

			ad.setTitle(owner.activity.appHolder.getString(R.string.app_ruanjianshengji));
			ad.setButtonText(owner.activity.appHolder.getString(R.string.txquxiao));
			ad.setUrl(version);
			ad.startDownload();
		}
	}
