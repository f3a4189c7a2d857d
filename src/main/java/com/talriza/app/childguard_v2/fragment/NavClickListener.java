/*
 * Same as LocationClickListener, for btn_nav: it flags navigating and calls locateSelf, so the
 * next successful fix plans a walk route.
 */
package com.talriza.app.childguard_v2.fragment;

import android.view.View;

class NavClickListener implements View.OnClickListener {
    final MapFragment owner;

    NavClickListener(MapFragment ownerInstance) {
        owner = ownerInstance;
    }

    @Override
    public void onClick(View v) {
        owner.navigating = true;
        owner.locateSelf();
    }
}
