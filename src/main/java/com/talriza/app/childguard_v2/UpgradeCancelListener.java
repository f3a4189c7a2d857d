/*
 * Serves as the cancel action of the upgrade dialog and does nothing; the listener it holds is not
 * read.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

class UpgradeCancelListener implements DialogInterface.OnClickListener {
	final MainResponseListener listener;
	UpgradeCancelListener(MainResponseListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 取消时不做处理
	}
}
