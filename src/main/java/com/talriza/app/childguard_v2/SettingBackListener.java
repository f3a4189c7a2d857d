/*
 * Title-bar click handler for the settings screen: only the left button closes it, by finishing
 * the static current SettingActivity instance; clicks on other title buttons do nothing.
 */
package com.talriza.app.childguard_v2;

import android.widget.ImageButton;

import com.talriza.app.childguard_v2.base.TitleBar2;

@SuppressWarnings("unused")
class SettingBackListener implements TitleBar2.ButtonClickListener {
    final SettingActivity activity;

    SettingBackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(ImageButton button) {
        if (button == activity.titleBar.leftButton) {
            SettingActivity.currentInstance.finish();
        }
    }
}
