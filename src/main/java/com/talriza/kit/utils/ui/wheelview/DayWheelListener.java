/*
 * Listens for month changes and rebuilds the owner's day wheel with that month's length (31, 30,
 * 29 or 28 days), then restores the previously selected day index, clamped to the new last index.
 * A month found in neither list is treated as February, and its length comes from the year wheel's
 * index plus DatePickerView.START_YEAR.
 */
package com.talriza.kit.utils.ui.wheelview;

import com.talriza.kit.utils.util.Out;

import java.util.List;

/**
 * 日期滚动监听器
 */
class DayWheelListener implements OnWheelChangedListener {
    final DatePickerView owner;
    private final List longMonths;
    private final List shortMonths;

    DayWheelListener(DatePickerView datePickerView, List longMonthList, List shortMonthList) {
        owner = datePickerView;
        longMonths = longMonthList;
        shortMonths = shortMonthList;
    }

    @Override
    public void onChanged(WheelView wheelview, int oldValue, int newValue) {
        // newValue is a zero-based wheel index, so index 0 is month 1. The lists must hold
        // unpadded strings such as "4", not "04".
        int month = newValue + 1;
        int currentDay = owner.dayWheel.getCurrentItem();
        if (longMonths.contains(String.valueOf(month))) {
            owner.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (shortMonths.contains(String.valueOf(month))) {
            owner.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            // currentDay indexes days starting at 1, so index 29 is day 30. An index of 30 (day
            // 31) is clamped to it.
            if (currentDay > 29) {
                currentDay = 29;
            }
        } else if ((owner.yearWheel.getCurrentItem() + DatePickerView.START_YEAR) % 4 == 0 && (owner.yearWheel.getCurrentItem() + DatePickerView.START_YEAR) % 100 != 0 || (owner.yearWheel.getCurrentItem() + DatePickerView.START_YEAR) % 400 == 0) {
            owner.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            Out.info("29");
            if (currentDay > 28) {
                currentDay = 28;
            }
        } else {
            owner.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
            if (currentDay > 27) {
                currentDay = 27;
            }
        }
        // Reapplies the possibly clamped index after the adapter swap so the selected day carries
        // over.
        owner.dayWheel.setCurrentItem(currentDay);
    }
}
