/*
 * Opens a date-range dialog preset with the fragment's selectedTime. The dialog's result goes to a
 * TimeSelectCallback, which writes the chosen range back into the fragment.
 */
package com.talriza.app.childguard_v2.fragment;

import android.view.View;

import com.talriza.app.childguard_v2.ui.DateRangeDialog;
import com.talriza.childguard.R;

/**
 * 选择其他日期
 * 选择时间段。
 */
class TimeChooseClickListener implements View.OnClickListener {
    final TrackFragment owner;

    TimeChooseClickListener(TrackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String date = owner.selectedTime;
        // The callback keeps this listener so it can reach the fragment through owner.owner.
        DateRangeDialog dialog = new DateRangeDialog(owner.activityContext, new TimeSelectCallback(this), 0);
        dialog.setButtonBackground(R.drawable.btn_app_selector);
        dialog.setDate(date);
        dialog.show();

    }
}
