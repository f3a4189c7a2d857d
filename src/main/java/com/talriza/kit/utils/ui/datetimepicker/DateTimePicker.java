/*
 * Date and time picker built from three wheels for day, hour and minute. onChanged records each
 * wheel's new index, rebuilds the hour range when the day changes, and reports the formatted
 * selection to the listener. getSelectedTime turns the stored indices back into a "year-month-day
 * hh:mm:00" string, using the current year.
 */
package com.talriza.kit.utils.ui.datetimepicker;

import com.talriza.kit.utils.ui.wheelview.NumericWheelAdapter;
import com.talriza.kit.utils.ui.wheelview.OnWheelChangedListener;
import com.talriza.kit.utils.ui.wheelview.TextWheelAdapter;
import com.talriza.kit.utils.ui.wheelview.WheelView;

import java.util.Calendar;

public class DateTimePicker extends BaseDialog implements OnWheelChangedListener {
    DateTimePicker picker;
    // 日期、小时、分钟滚轮
    WheelView dateWheel, hourWheel, minuteWheel;
    TextWheelAdapter<String> dateAdapter;
    NumericWheelAdapter hourAdapter, minuteAdapter;
    /**
     * Positions of the three wheels, updated only in onChanged; they are not reset when an adapter
     * is replaced.
     */
    int dateIndex, hourIndex, minuteIndex;
    // 开始时间
    int initialHour;
    // 当前月、日
    int currentMonth, currentDay;
    /**
     * Day of month of the following day; a value smaller than currentDay means tomorrow falls in
     * the next month.
     */
    int tomorrowDay;
    private OnTimeChangeListener listener;
    private int minHour, maxHour;

    /**
     * 获取已选择时间
     */
    public String getSelectedTime() {
        int y = Calendar.getInstance().get(Calendar.YEAR);
        String m = "00";
        // An index past the end of an adapter leaves this part at its "00" default instead of
        // reading outside the list.
        if (dateIndex < dateAdapter.getItemsCount()) {
            String date = dateAdapter.getItem(dateIndex);
            if ("今天".equals(date)) {
                date = currentMonth + "-" + currentDay;
            } else if ("明天".equals(date)) {
                // a smaller day than today's is in the next month (after 31 December, the next year)
                if (tomorrowDay < currentDay && currentMonth == 12) {
                    y++;
                }
                // Example: month 4, today 30, tomorrow 1; since 1 < 30 the month becomes 4 % 12 +
                // 1 = 5, giving "5-1". For month 12 the modulo wraps the month to 1.
                date = (tomorrowDay < currentDay ? currentMonth % 12 + 1 : currentMonth) + "-" + tomorrowDay;
            }
            // Labels such as "5月3日" become "5-3"; month and day are not zero-padded.
            m = date.replace("月", "-").replace("日", "");
        }
        String h = "00";
        if (hourIndex < hourAdapter.getItemsCount()) {
            h = hourAdapter.getItem(hourIndex);
            // Single-digit values get a leading zero, so hour 7 becomes "07".
            if (h.length() < 2) {
                h = "0" + h;
            }
        }
        String mn = "00";
        if (minuteIndex < minuteAdapter.getItemsCount()) {
            mn = minuteAdapter.getItem(minuteIndex);
            if (mn.length() < 2) {
                mn = "0" + mn;
            }
        }
        return y + "-" + m + " " + h + ":" + mn + ":00";
    }

    /**
     * 改变日期和时间
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == dateWheel) {
            dateIndex = newValue;
            // On index 0 of the day wheel, the hours start at initialHour when it lies within
            // minHour..maxHour. For example, 15 with a range of 8..22 gives 15..22; otherwise the
            // whole range is used.
            if (dateIndex == 0) {
                if (initialHour <= maxHour && initialHour >= minHour) {
                    hourAdapter = new NumericWheelAdapter(initialHour, maxHour);
                    hourWheel.setAdapter(hourAdapter);
                } else {
                    hourAdapter = new NumericWheelAdapter(minHour, maxHour);
                    hourWheel.setAdapter(hourAdapter);
                }
            } else {
                hourAdapter = new NumericWheelAdapter(minHour, maxHour);
            }
            hourWheel.setAdapter(hourAdapter);
        } else if (wheel == hourWheel) {
            hourIndex = newValue;
        } else if (wheel == minuteWheel) {
            minuteIndex = newValue;
        }
        if (listener != null) {
            String value = this.getSelectedTime();
            listener.onTimeChanged(picker, value);
        }
    }

    protected DateTimePicker() {
        super(null);
    }

    /**
     * 时间选择模式
     */
    public enum TIME_MODE {
        RANGE, LENGTH
    }

    /**
     * 延迟模式
     */
    public enum DELAY_MODE {
        DELAY_HOUR, DELAY_DAY
    }

    public interface OnTimeChangeListener {
        public void onTimeChanged(DateTimePicker picker, String time);
    }
}
