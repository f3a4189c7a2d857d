/*
 * Volley error callback of the welcome screen: it logs the error, shows the server-error message,
 * and then always sends the user to registration.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

@SuppressWarnings("unused")
class WelcomeErrorListener implements Response.ErrorListener {
    final WelcomeActivity activity;

    WelcomeErrorListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Out.info("发生错误:" + error);
        DialogUtil.showMessage(activity.context, R.string.server_error);
        // Registration opens right after the message dialog.
        activity.goToRegister();
    }
}
