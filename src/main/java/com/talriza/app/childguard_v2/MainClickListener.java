/*
 * Toggles the member list when the title bar's vipImage is clicked, sharing the same toggle as the
 * unfold button.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.titleBar.vipImage) {
            activity.toggleMemberList();
        }
    }
}
