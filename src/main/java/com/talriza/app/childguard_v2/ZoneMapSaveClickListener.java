/*
 * Forwards a click on the save view to ZoneMapActivity's zoneEditor.submitZone; the listener keeps
 * no state of its own.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

class ZoneMapSaveClickListener implements View.OnClickListener {
    final ZoneMapActivity owner;

    ZoneMapSaveClickListener(ZoneMapActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        //提交更改
        owner.zoneEditor.submitZone();
    }
}
