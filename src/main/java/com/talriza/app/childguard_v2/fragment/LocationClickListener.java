/*
 * Sets navigating before locateSelf, so the next successful fix in MapFragment.onLocationChanged
 * plans a walk route once a destination is set.
 */
package com.talriza.app.childguard_v2.fragment;

import android.view.View;

class LocationClickListener implements View.OnClickListener {
    final MapFragment owner;

    LocationClickListener(MapFragment ownerInstance) {
        owner = ownerInstance;
    }

    @Override
    public void onClick(View v) {
        owner.navigating = true;
        owner.locateSelf();
    }
}
