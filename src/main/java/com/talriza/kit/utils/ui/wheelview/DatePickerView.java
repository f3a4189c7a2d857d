/*
 * Year, month and day wheels inflated into this LinearLayout, seeded from a Calendar and read back
 * as a yyyy-MM-dd string. Construction finds the three wheels, sets labels and the month adapter,
 * and attaches a DayWheelListener to the month wheel. init then installs the year and day adapters
 * and positions all three wheels; before init the year and day wheels have no adapter. The year
 * range lives in static fields shared by every instance, and getTime reads START_YEAR again, so
 * the range must be set before init and left alone afterwards.
 */
package com.talriza.kit.utils.ui.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talriza.childguard.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 年月日滚轮选择控件，布局 include_timerchoose 中的 year、month、day 三个滚轮
 */
public class DatePickerView extends LinearLayout {

    // 年份范围，所有实例共用
    static int START_YEAR = 1990;
    /**
     * Inclusive upper bound: the default range gives 111 years, wheel indices 0 to 110.
     */
    static int END_YEAR = 2100;

    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;

    // 大月和小月，不补零，与 DayWheelListener 的比较方式一致
    private final List<String> longMonths = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
    private final List<String> shortMonths = Arrays.asList("4", "6", "9", "11");

    public DatePickerView(Context context) {
        super(context);
        setupViews(context);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(Context context) {
        View view = inflateLayout(context);
        yearWheel = (WheelView) view.findViewById(R.id.year);
        monthWheel = (WheelView) view.findViewById(R.id.month);
        dayWheel = (WheelView) view.findViewById(R.id.day);
        yearWheel.setLabel("年");
        // Only the month wheel is cyclic, so scrolling past 12 wraps to 1; the year and day
        // adapters are left for init because they depend on the range and the date.
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        monthWheel.setCyclic(true);
        monthWheel.setLabel("月");
        dayWheel.setLabel("日");
        // Registered after the month adapter is set; it receives this view and the same two month
        // lists that init uses.
        monthWheel.addChangingListener(new DayWheelListener(this, longMonths, shortMonths));
    }

    /**
     * 加载滚轮布局，返回含 year、month、day 的视图
     */
    public View inflateLayout(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.include_timerchoose, this);
    }

    public static void setSTART_YEAR(int startYear) {
        START_YEAR = startYear;
    }

    public static void setEND_YEAR(int endYear) {
        END_YEAR = endYear;
    }

    /**
     * 按日期设置三个滚轮
     */
    public void init(Context context, Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which matches the month wheel's index because its adapter
        // starts at 1; month + 1 below is the displayed month number.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        yearWheel.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
        // The index is the offset from START_YEAR, so with the default 1990 the year 2000 is index
        // 10. A year outside the range leaves the wheel where it was, because the year wheel is
        // not cyclic and setCurrentItem ignores such an index.
        yearWheel.setCurrentItem(year - START_YEAR);
        monthWheel.setCurrentItem(month);

        int days;
        // The month length is chosen by comparing the unpadded month number as a string against
        // the two lists. February falls through to the Gregorian leap rule: 2000 gives 29
        // (divisible by 400) and 2100 gives 28 (divisible by 100 but not by 400).
        if (longMonths.contains(String.valueOf(month + 1))) {
            days = 31;
        } else if (shortMonths.contains(String.valueOf(month + 1))) {
            days = 30;
        } else if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            days = 29;
        } else {
            days = 28;
        }
        // The adapter is built before setCurrentItem, which returns early on a wheel without one.
        // setAdapter also pulls an earlier day index down to the last day when the new month is
        // shorter.
        dayWheel.setAdapter(new NumericWheelAdapter(1, days));
        dayWheel.setCurrentItem(day - 1);
    }

    /**
     * 已选择的日期，格式 yyyy-MM-dd
     */
    public String getTime() {
        // Indices are turned back into values by adding START_YEAR and 1. Year index 10, month
        // index 1 and day index 4 give 2000-02-05. Locale.US keeps the digits ASCII whatever the
        // device locale.
        return String.format(Locale.US, "%04d-%02d-%02d", yearWheel.getCurrentItem() + START_YEAR,
                monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
    }
}
