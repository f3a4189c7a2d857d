/*
 * Handles btn_location_imei clicks: it logs them and calls MapFragment.requestLastLocation, which
 * posts a new lastmapgps request for the current member.
 */
package com.talriza.app.childguard_v2.fragment;

import android.view.View;

import com.talriza.kit.utils.util.Out;

class LocateImeiClickListener implements View.OnClickListener {
    final MapFragment owner;

    LocateImeiClickListener(MapFragment ownerInstance) {
        owner = ownerInstance;
    }

    @Override
    public void onClick(View v) {
        Out.info("btn_location_imei");
        owner.requestLastLocation();
    }
}
