/*
 * Receives FileRequest callbacks and only posts messages to the dialog's handler, so the UI work
 * runs on the handler's thread. Message 1 carries a DownloadProgress, message 0 the error text and
 * message 2 the saved path.
 */
package com.talriza.kit.utils.ui.download;

import com.talriza.kit.utils.file.FileDownloadListener;
import com.talriza.kit.utils.file.FileError;
import com.talriza.kit.utils.util.Out;

class DownloadFileListener implements FileDownloadListener {
	final DownloadDialog owner;
	
	DownloadFileListener(DownloadDialog dialog){
		owner = dialog;
	}
	@Override
    public void onProgress(int total, int processed) {
    	DownloadDialog.DownloadProgress progress = owner.new DownloadProgress(total, processed);
    	owner.handler.obtainMessage(1, progress).sendToTarget();
    	Out.error("onProcess:" + total + "," + processed);
    }

    @Override
    public void onError(FileError error) {
    	Out.error("onError:" + error.toString());
    	owner.handler.obtainMessage(0, error.toString()).sendToTarget();
    }

    @Override
    public void onFinish(boolean success, String path) {
    	Out.error("onComplete:" + success + "," + path);
    	if (success) {
    		owner.handler.obtainMessage(2, path).sendToTarget();
    	} else {
    		// A failed finish is reported as the UNKNOW error, so it follows the same path as
    		// other errors.
    		onError(FileError.UNKNOW);
    	}
    }
}
