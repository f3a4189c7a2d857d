/*
 * Applies download events to the dialog on the handler's thread. Message 0 closes the dialog and
 * either installs an already present file or toasts the error. Message 1 updates the progress and
 * the callback. Message 2 closes the dialog, installs the file if showResult is set and reports
 * success.
 */
package com.talriza.kit.utils.ui.download;

import android.os.Handler;
import android.os.Message;

import com.talriza.kit.utils.file.FileError;
import com.talriza.kit.utils.ui.CustomToast;

class DownloadHandler extends Handler {
	final DownloadDialog owner;
	
	DownloadHandler(DownloadDialog dialog){
		owner = dialog;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
		{
			owner.cancel();
			// valueOf needs the text to match a FileError constant name exactly; otherwise it
			// throws IllegalArgumentException.
			FileError error = FileError.valueOf(msg.obj.toString());
			if (error == FileError.FileExist) {
				String filePath = owner.pathHelper.getFullPath();
				owner.installApk(owner.context, filePath);
			} else {
				CustomToast.showText(owner.context, msg.obj.toString());
			}
			break;
		}
		case 1:
		{
			DownloadDialog.DownloadProgress progress = (DownloadDialog.DownloadProgress) msg.obj; 
			owner.updateProgress((int)(progress.ratio*100));
			// This overwrites the tip that updateProgress just set with the two-decimal text from
			// DownloadProgress.
			owner.setTips(progress.toString());			
			if (owner.getListener() != null) {
				// The percentage is truncated, so a ratio of 0.2549 gives 25.
				owner.getListener().onProgress((int)(progress.ratio*100));
			}
			break;
		}
		case 2:
		{
			owner.cancel();
			if (owner.showResult) {
				owner.installApk(owner.context, msg.obj.toString());
            }
			if (owner.getListener() != null) {
				owner.getListener().onSuccess(msg.obj.toString());
	         }			
			break;
		}
		}
	}
}
