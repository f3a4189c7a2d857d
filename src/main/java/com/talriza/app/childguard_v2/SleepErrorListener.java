/*
 * Volley error callback for the sleep screen: a failed request shows the generic server-error
 * message on the static SleepActivity.instance and then hides the title bar's progress indicator.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

@SuppressWarnings("unused")
class SleepErrorListener implements Response.ErrorListener {
    final SleepActivity activity;

    SleepErrorListener(SleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtil.showMessage(SleepActivity.instance, R.string.server_error);
        activity.titleBar.hideProgress();
    }
}
