package com.talriza.app.childguard_v2;

import android.view.View;

class ZoneMapBackClickListener implements View.OnClickListener {
    final ZoneMapActivity owner;

    ZoneMapBackClickListener(ZoneMapActivity activity) {
        this.owner = activity;
    }

    /**
     * A click only asks the editor to submit the current zone.
     */
    @Override
    public void onClick(View v) {
        //提交更改
        owner.zoneEditor.submitZone();
    }
}
