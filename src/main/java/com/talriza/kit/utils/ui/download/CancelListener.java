/*
 * Click handler for the download dialog's button; it calls cancel, which detaches the download
 * listener and dismisses the dialog.
 */
package com.talriza.kit.utils.ui.download;

import android.view.View;

class CancelListener implements View.OnClickListener {
	final DownloadDialog owner;
	
	CancelListener(DownloadDialog dialog){
		owner = dialog;
	}
	
	@Override
	public void onClick(View v) {
		owner.cancel();
	}
}
