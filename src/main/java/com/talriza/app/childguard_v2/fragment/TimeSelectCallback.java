/*
 * Receives the range picked in the dialog and stores it in the fragment's timeRange, startTime and
 * endTime, which QueryClickListener later sends.
 */
package com.talriza.app.childguard_v2.fragment;

import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.wheelview.BaseWheelDialog;
import com.talriza.kit.utils.util.StringUtils;

class TimeSelectCallback implements BaseWheelDialog.OnDateSelectedListener {
    final TimeChooseClickListener owner;

    TimeSelectCallback(TimeChooseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(int type, String date) {
        TrackFragment fragment = owner.owner;
        fragment.timeRange = "" + date;
        // The date must contain a comma, since split[1] is read; for "A,B", startTime is A,
        // endTime is B and the label becomes A, the txzhi string, then B.
        String[] split = date.split(",");
        fragment.startTime = split[0];
        fragment.endTime = split[1];
        if (StringUtils.notEmpty(fragment.timeRange)) {
            fragment.chooseTimeText.setText(fragment.timeRange.replace(",", fragment.app.getString(R.string.txzhi)));
        }
    }
}
