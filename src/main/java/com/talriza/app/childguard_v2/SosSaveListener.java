/*
 * Save-button handler of the SOS screen; all saving work is left to the activity's saveSettings.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

@SuppressWarnings("unused")
class SosSaveListener implements View.OnClickListener {
    final SosActivity activity;

    SosSaveListener(SosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveSettings();
    }
}
