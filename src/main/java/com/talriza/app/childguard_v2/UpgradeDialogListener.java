/*
 * On confirming the upgrade dialog, opens a DownloadDialog titled with app_ruanjianshengji and
 * with its button labelled txquxiao, then starts downloading from the URL given at construction.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.download.DownloadDialog;

class UpgradeDialogListener implements DialogInterface.OnClickListener {
	final MainResponseListener listener;

	/**
	 * This is fixed when the dialog is built in MainResponseListener's version branch.
	 */
	private final String url;

	UpgradeDialogListener(MainResponseListener listener, String url) {
		this.listener = listener;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DownloadDialog dlDialog = new DownloadDialog(listener.activity.context);
		dlDialog.setTitle(listener.activity.appHolder2.getString(R.string.app_ruanjianshengji));
		dlDialog.setButtonText(listener.activity.appHolder2.getString(R.string.txquxiao));
		dlDialog.setUrl(url);
		dlDialog.startDownload();
	}
}
