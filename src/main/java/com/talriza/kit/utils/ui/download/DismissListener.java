/*
 * Dismiss callback registered by DownloadDialog.initDialog; its onDismiss body is empty, so
 * dismissing the dialog triggers nothing further.
 */
package com.talriza.kit.utils.ui.download;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
	final DownloadDialog owner;
	
	DismissListener(DownloadDialog dialog){
		owner = dialog;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
