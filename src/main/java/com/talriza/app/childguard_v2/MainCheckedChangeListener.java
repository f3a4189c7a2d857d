/*
 * Forwards every radio-group selection change on the main screen to the activity's switchTab,
 * passing the newly checked view id.
 */
package com.talriza.app.childguard_v2;

import android.widget.RadioGroup;

class MainCheckedChangeListener implements
		RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    MainCheckedChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 切换TAB
        activity.switchTab(checkedId);
    }
}
