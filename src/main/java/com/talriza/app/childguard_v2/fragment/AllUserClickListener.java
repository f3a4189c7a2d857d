/*
 * Opens AllUserActivity when the title bar's user button, which MapFragment.refreshUserInfo wires
 * to this listener, is clicked.
 */
package com.talriza.app.childguard_v2.fragment;

import android.content.Intent;
import android.view.View;

import com.talriza.app.childguard_v2.AllUserActivity;

class AllUserClickListener implements View.OnClickListener {
    final MapFragment owner;

    AllUserClickListener(MapFragment ownerInstance) {
        owner = ownerInstance;
    }

    @Override
    public void onClick(View v) {
        // refreshUserInfo installs this listener only after it has checked that mainActivity is
        // non-null.
        Intent it = new Intent(owner.mainActivity, AllUserActivity.class);
        owner.mainActivity.startActivity(it);
    }
}
