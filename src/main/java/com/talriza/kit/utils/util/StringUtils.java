/*
 * String helpers for emptiness checks, URL and URI encoding, joining, splitting, reflective field
 * dumps, and formatting "/Date(ms)/" JSON dates through DateUtils.formatDate. The encoding methods
 * return "" on failure. urlEncode takes its charset from the kit config's CHARSET_URL setting.
 */
package com.talriza.kit.utils.util;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import com.talriza.kit.KitConfig;
import com.talriza.kit.KitContext;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 主要功能：判断字符串，字符串编码等
 */

public class StringUtils {
    public static int TYPE_FIRST = 0x00;
    public static int TYPE_SECOND = 0x01;
    public static int TYPE_THIRD = 0x02;

    /**
     * 日期时间格式化
     *
     * @param _jsonDate
     * @return
     */
    public static String formatDateTime(String _jsonDate) {
        return formatJsonDate(_jsonDate, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 格式日期
     *
     * @param _jsonDate  待格式化的日期
     * @param _formatStr 格式化的字符串形式
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static String formatJsonDate(String _jsonDate, String _formatStr) {
        String dateText = "";
        if (notEmpty(_jsonDate)) {
            // 去掉 /Date( 与 )/ 包裹，取毫秒数
            _jsonDate = _jsonDate.toLowerCase().replace("/date(", "")
                    .replace(")/", "");
            try {
                // A value with extra text, such as "123+0800", fails to parse, and the method
                // returns the error text rather than "".
                long datetime = Long.parseLong(_jsonDate);
                // Passes 8 as _addhour, so formatDate subtracts eight hours from the local time.
                dateText = DateUtils.formatDate(datetime, _formatStr, 8);
            } catch (NumberFormatException e) {
                Out.errorWithTag("CommMethod", "时间值错误");
                dateText = "时间值错误";
            }
        }
        return dateText;
    }

    /**
     * Splits on a single-character separator, keeping empty pieces. "a,b,c" gives [a, b, c], ",a"
     * gives ["", a], "a," gives [a, ""], and "" gives [""].
     */
    public static String[] splitString(String inStr, String splitStr) {

        String outStr = inStr;
        int strIndex = 0;
        String tempStr = "";
        List<String> tempList = new ArrayList<String>();
        while (outStr.contains(splitStr)) {
            strIndex = outStr.indexOf(splitStr);
            if (!outStr.contains(splitStr)) {
                tempList.add(outStr);
                break;
            } else {
                if (strIndex < outStr.length()) {
                    tempStr = outStr.substring(0, strIndex);
                    tempList.add(tempStr);
                    // True only when the separator is the last character. The trailing empty piece
                    // is then added, and outStr is left as the separator itself.
                    if (outStr.length() - tempStr.length() == 1) {
                        tempList.add("");
                        outStr = outStr.substring(strIndex,
                                outStr.length());
                        break;
                    }
                    outStr = outStr.substring(strIndex + 1,
                            outStr.length());
                } else if (strIndex == outStr.length()) {
                    tempList.add(outStr);
                } else {
                    tempList.add(outStr);
                    break;
                }
            }
        }

        // Skips the leftover only in that trailing-separator case. Otherwise the text after the
        // last separator becomes the final piece.
        if (!splitStr.equals(outStr)) {
            tempList.add(outStr);
        }
        String[] result = tempList.toArray(new String[] {});

        return result;
    }

    /**
     * Lists only fields declared by the object's own class, not inherited ones, static fields
     * included, as "[Name],field:value". An exception stops the loop and returns what was built so
     * far.
     */
    public static String describeFields(Object _obj) {
        Class<?> returnClass = _obj.getClass();
        Field[] fields = returnClass.getDeclaredFields();
        String fields_value = "[" + returnClass.getSimpleName() + "]";
        try {
            for (int i = 0; i < fields.length; i++) {
                String field_name = fields[i].getName();
                fields[i].setAccessible(true);
                fields_value += "," + field_name + ":" + fields[i].get(_obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fields_value;
    }

    /**
     * 编码
     *
     * @param _value
     * @return
     */
    public static String urlEncode(String _value) {
        return urlEncodeWith(_value, KitContext.getInstance().config
                .getSetting(KitConfig.CONFIG.CHARSET_URL).toString());
    }

    public static String encodeUri(String _value) {
        return uriEncode(_value, null);
    }

    public static String urlEncodeWith(String _value, String _charset) {
        String result = "";
        try {
            // A null or empty charset falls back to UTF-8, and a null or empty value encodes as
            // "". URLEncoder turns spaces into "+".
            if (isNullOrEmpty(_charset)) {
                _charset = "UTF-8";
            }

            if (isNullOrEmpty(_value)) {
                _value = "";
            }

            result = URLEncoder.encode(_value, _charset);
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return result;

    }

    public static String uriEncode(String _value, String _charset) {
        String result = "";
        try {
            // With a null allow-list, Uri.encode escapes everything except unreserved characters,
            // so a space becomes "%20".
            result = Uri.encode(_value, _charset);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * 判断字符串为空
     *
     * @param str
     * @return
     */
    public static boolean isNullOrEmpty(String str) {
        boolean result = true;
        if (str == null) {
            return true;
        }
        result = TextUtils.isEmpty(str);
        return result;
    }

    public static boolean isBlank(String _value) {
        // Only space characters are stripped, so a string of tabs or newlines is not blank. Null
        // counts as blank.
        return (TextUtils.isEmpty(_value) || TextUtils.isEmpty(_value.replaceAll(" ", "")));
    }

    /**
     * 判断字符串为非空
     *
     * @param _strValue
     * @return
     */
    public static boolean notEmpty(String _strValue) {

        return !isNullOrEmpty(_strValue);
    }

    /**
     * 把list转换为一个用分号分隔的字符串
     *
     * @param _list
     */
    public static String joinWithSemicolon(List<String> _list) {
        String str = "";
        for (String id : _list) {
            // Every item is followed by ";", the last one included: [a, b] gives "a;b;", and an
            // empty list gives "".
            str += id + ";";
        }
        return str;
    }

}
