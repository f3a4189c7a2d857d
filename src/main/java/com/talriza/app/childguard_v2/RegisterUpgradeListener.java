package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.download.DownloadDialog;

	class RegisterUpgradeListener implements DialogInterface.OnClickListener {
		final RegisterResponseListener owner;
		private final String url;
		
	 RegisterUpgradeListener(RegisterResponseListener owner, String url) {
			this.owner = owner;
			this.url = url;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			DownloadDialog ad = new DownloadDialog(owner.activity.context2);

			ad.setTitle(owner.activity.appHolder.getString(R.string.app_ruanjianshengji));
			ad.setButtonText(owner.activity.appHolder.getString(R.string.txquxiao));
			ad.setUrl(url);
			ad.startDownload();
		}
	}
