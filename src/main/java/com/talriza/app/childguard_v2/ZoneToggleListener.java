/*
 * Turns the switch toggle's state into the zone editor's alarm flag on each change, setting 1 when
 * the toggle is on and 0 when it is off.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

import com.talriza.app.childguard_v2.ui.SwitchToggle;

class ZoneToggleListener implements SwitchToggle.OnToggleChangedListener {
    final ZoneMapActivity.ZoneEditor owner;

    ZoneToggleListener(ZoneMapActivity.ZoneEditor editor) {
        this.owner = editor;
    }

    @Override
    public void onToggleChanged(View view, SwitchToggle toggle) {
        if (toggle.isOn()) {
            this.owner.setAlarmFlag(1);
        } else {
            this.owner.setAlarmFlag(0);
        }
    }
}
