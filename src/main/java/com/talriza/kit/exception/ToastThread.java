/*
 * Shows CrashHandler's error message in a long, centred toast from a thread of its own, using the
 * handler's context.
 */
package com.talriza.kit.exception;

import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

class ToastThread extends Thread {
    final CrashHandler crashHandler;
    private final String errorMessage;

    ToastThread(CrashHandler crashHandler, String errorMessage) {
        this.crashHandler = crashHandler;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        // A thread without a Looper cannot show a Toast, so one is prepared here first.
        Looper.prepare();

        Toast toast = Toast.makeText(
                crashHandler.context,
                "非常抱歉,程序错误,我们会尽快解决:\r\n   错误信息:" + errorMessage
                        + "\r\n     正在发送错误...", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // Blocks this thread in its message loop so the toast can be displayed while the crashing
        // thread goes on to save and send reports.
        Looper.loop();
    }
}
