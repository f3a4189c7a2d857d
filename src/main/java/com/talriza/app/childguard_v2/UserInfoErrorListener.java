/*
 * Volley error callback for user-info requests: any failure shows the generic server-error message
 * on the static current activity and then hides the title bar's progress indicator.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

@SuppressWarnings("unused")
class UserInfoErrorListener implements Response.ErrorListener {
    final UserInfoActivity activity;

    UserInfoErrorListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtil.showMessage(UserInfoActivity.currentActivity, R.string.server_error);
        activity.titleBar.hideProgress();
    }
}
