/*
 * Opens SchoolCheckActivity; refreshUserInfo shows this button only when the member's isHaveRFID
 * is true. The activity is started through the fragment itself.
 */
package com.talriza.app.childguard_v2.fragment;

import android.content.Intent;
import android.view.View;

import com.talriza.app.childguard_v2.SchoolCheckActivity;

class SchoolCheckClickListener implements View.OnClickListener {
    final MapFragment owner;

    SchoolCheckClickListener(MapFragment ownerInstance) {
        owner = ownerInstance;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(owner.activityContext, SchoolCheckActivity.class);
        owner.startActivity(it);
    }
}
