/*
 * Shows the crash message string as a long toast from a separate thread while CrashHandler
 * finishes its work.
 */
package com.talriza.app.childguard_v2.base;

import android.os.Looper;
import android.widget.Toast;

import com.talriza.childguard.R;
import com.talriza.kit.utils.util.Out;

class CrashToastThread extends Thread{

	final CrashHandler crashHandler;
	
	 CrashToastThread(CrashHandler crashHandler) {
		
		this.crashHandler = crashHandler;
	}

	/**
	 * 异常提示线程
	 */
	@Override
	public void run() {
		Out.error("-3");
		Looper.prepare();
		Toast
				.makeText(
						this.crashHandler.context,
						AppHolder.getInstance().getString(
								R.string.txchucuo),
						Toast.LENGTH_LONG).show();
		// loop blocks this thread so the toast can be shown. The thread ends only when
		// CrashHandler kills the process.
		Looper.loop();
	}

}
