/*
 * Turning the other-date box on selects date-range mode, and turning it off selects today, through
 * the fragment's setTodaySelected.
 */
package com.talriza.app.childguard_v2.fragment;

import android.widget.CompoundButton;

class OtherCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final TrackFragment owner;

    OtherCheckListener(TrackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.setTodaySelected(!isChecked);
    }
}
