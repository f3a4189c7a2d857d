/*
 * Volley error callback for user-info requests that shows the Volley error's own message instead
 * of a fixed string, then hides the progress indicator.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.kit.utils.ui.DialogUtil;

@SuppressWarnings("unused")
class UserInfoErrorMessageListener implements Response.ErrorListener {
    final UserInfoActivity activity;

    UserInfoErrorMessageListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtil.showMessage(UserInfoActivity.currentActivity, error.getMessage());
        activity.titleBar.hideProgress();
    }
}
