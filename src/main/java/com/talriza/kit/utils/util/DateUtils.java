/*
 * Formats the current wall-clock time in a given zone as zero-padded strings through TimeParts,
 * and converts between millisecond values, Date objects and pattern strings. The getNow methods
 * all read the Asia/Shanghai zone. The format and parse helpers swallow every exception and return
 * "" or null instead.
 */
package com.talriza.kit.utils.util;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 主要功能：时间解析格式化
 */
public class DateUtils {
    /**
     * The fields are package-private, so only classes in this package read them directly.
     */
    public static class TimeParts {
        String year;
        String month;
        String day;
        String minute;
        String hour;
        String second;

        public TimeParts(String year, String month, String day, String hour,
                         String minute, String second) {
            super();
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
            this.minute = minute;
            this.second = second;
        }
    }

    /**
     * 获取指定时区当前时间的各部分
     *
     * @param timezone
     * @return
     */
    public static TimeParts getTimeParts(String timezone) {
        Time time = new Time(timezone);
        time.setToNow();
        String year = time.year + "";
        // Time.month is zero-based, hence the +1.
        String month = (time.month + 1) + "";
        if (month.length() <= 1) {
            // Pads single digits to two characters, so 7 becomes "07". The same rule is repeated
            // for every part except the year.
            month = "0" + month;
        }
        String day = time.monthDay + "";
        if (day.length() <= 1) {
            day = "0" + day;
        }
        String minute = time.minute + "";
        if (minute.length() <= 1) {
            minute = "0" + minute;
        }
        String hour = time.hour + "";
        if (hour.length() <= 1) {
            hour = "0" + hour;
        }
        String second = time.second + "";
        if (second.length() <= 1) {
            second = "0" + second;
        }
        return new TimeParts(year, month, day, hour, minute, second);
    }

    /**
     * 获取系统当前日期
     *
     * @return yyyy-MM-dd
     */
    public static String getNowDate() {
        // China time; android.text.format.Time does not know "GMT+8" and falls back to GMT.
        TimeParts parts = DateUtils.getTimeParts("Asia/Shanghai");
        return parts.year + "-" + parts.month + "-" + parts.day;
    }

    /**
     * 获取系统当前时间
     *
     * @return HH:mm:ss
     */
    public static String getNowTime() {
        TimeParts parts = DateUtils.getTimeParts("Asia/Shanghai");
        return parts.hour + ":" + parts.minute + ":" + parts.second;
    }

    /**
     * 获取系统当前时间
     *
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getNowDateTime() {
        return getNowDate() + " " + getNowTime();
    }

    /**
     * 对日期进行格式化
     *
     * @param _dateValue
     * @param _dateFormat
     * @param _addhour
     * @return
     */
    public static String formatDate(long _dateValue, String _dateFormat, int _addhour) {
        String dateStr = "";
        try {
            // Locale.CHINA fixes the locale used for any month or weekday names in the pattern.
            SimpleDateFormat sdf = new SimpleDateFormat(_dateFormat, Locale.CHINA);
            Date date = new Date(_dateValue);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Subtracts _addhour hours. Calendar is lenient, so a negative hour rolls back into
            // the previous day: 03:00 minus 8 gives 19:00 the day before.
            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - _addhour);
            // Any failure, such as an invalid pattern, leaves the result as "".
            dateStr = sdf.format(calendar.getTime());
        } catch (Exception e) {
        }
        return dateStr;
    }

    public static Date parseDate(String _value, String _dateformat) {
        Date result = null;
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat(_dateformat, Locale.CHINA);
            // A parse failure returns null. SimpleDateFormat is lenient by default, so an
            // out-of-range month rolls over into the next year instead of failing.
            result = sdf.parse(_value);
        } catch (Exception e) {
        }
        return result;
    }

    public static Date parseDefaultDate(String _value) {

        return parseDate(_value, "yyyy-MM-dd");
    }

}
