/*
 * Opens SettingActivity through mainActivity when the title bar's setting icon is clicked;
 * refreshUserInfo installs this listener only after checking that mainActivity is non-null.
 */
package com.talriza.app.childguard_v2.fragment;

import android.content.Intent;
import android.view.View;

import com.talriza.app.childguard_v2.SettingActivity;

class SettingClickListener implements View.OnClickListener {
    final MapFragment owner;

    SettingClickListener(MapFragment ownerInstance) {
        owner = ownerInstance;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(owner.mainActivity, SettingActivity.class);
        owner.mainActivity.startActivity(it);
    }
}
