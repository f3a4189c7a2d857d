/*
 * Handler of the welcome screen: every message it receives, whatever its content, triggers
 * checkLogin on the activity.
 */
package com.talriza.app.childguard_v2;

import android.os.Handler;
import android.os.Message;

@SuppressWarnings("unused")
class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.checkLogin();
    }
}
