/*
 * Handles btn_location_user clicks by logging them and calling MapFragment.locateSelf; unlike
 * NavClickListener, it leaves the navigating flag unchanged.
 */
package com.talriza.app.childguard_v2.fragment;

import android.view.View;

import com.talriza.kit.utils.util.Out;

class LocateUserClickListener implements View.OnClickListener {
    final MapFragment owner;

    LocateUserClickListener(MapFragment ownerInstance) {
        owner = ownerInstance;
    }

    @Override
    public void onClick(View v) {
        Out.info("btn_location_user");
        owner.locateSelf();
    }
}
