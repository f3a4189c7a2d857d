/*
 * Back-button handler of the user-info screen; it behaves exactly like the system back key.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

@SuppressWarnings("unused")
class UserInfoBackListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoBackListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
