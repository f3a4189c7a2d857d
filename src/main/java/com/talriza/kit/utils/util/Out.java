/*
 * Logging facade over android.util.Log. Every public method funnels into printWithTag or
 * printWithThrowable, which check the ISLOG flag in KitContext's config on every call and print
 * nothing when it is off. TAG selects the Log level, except o, which writes "tag,message" to
 * System.out. Methods without a tag argument use an empty tag.
 */
package com.talriza.kit.utils.util;

import android.util.Log;

import com.talriza.kit.KitConfig;
import com.talriza.kit.KitContext;

import java.util.Map;

/**
 * 主要功能：输出log等日志信息
 */

public class Out {
    /**
     * i, d, w, v and e map to the matching Log methods. o goes to standard output.
     */
    public enum TAG {i, d, w, v, e, o}

    private static void printWithThrowable(TAG tag, String tagStr,
                                           String str, Throwable tr) {
        // KitContext's config must be non-null whenever a log method runs, since it is
        // dereferenced before anything is printed.
        if (KitContext.getInstance().config
                .isEnabled(KitConfig.CONFIG.ISLOG)) {
            switch (tag) {
                case i:
                    Log.i(tagStr, str, tr);
                    break;
                case d:
                    Log.d(tagStr, str, tr);
                    break;
                case w:
                    Log.w(tagStr, str, tr);
                    break;
                case v:
                    Log.v(tagStr, str, tr);
                    break;
                case e:
                    Log.e(tagStr, str, tr);
                    break;
                case o:
                    // The o level drops the throwable and prints only tag and message.
                    System.out.println(tagStr + "," + str);
                    break;
                default:
                    break;
            }
        }
    }

    public static void info(String msg) {
        printWithTag(TAG.i, "", msg);
    }

    public static void warn(String msg) {
        printWithTag(TAG.w, "", msg);
    }

    /**
     * Same as warnWithTag.
     */
    public static void warn(String tag, String msg) {
        warnWithTag(tag, msg);
    }

    public static void error(String msg) {
        printWithTag(TAG.e, "", msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        printWithThrowable(TAG.e, tag, msg, tr);

    }

    /**
     * Same as infoWithTag.
     */
    public static void log(String tag, String msg) {
        infoWithTag(tag, msg);
    }

    /**
     * Same as errorWithThrowable.
     */
    public static void log(String tag, String msg, Throwable tr) {
        // Despite the name, this overload logs at error level together with the throwable.
        errorWithThrowable(tag, msg, tr);
    }

    public static void debug(String msg) {
        printWithTag(TAG.d, "", msg);
    }

    public static void debugWithTag(String tag, String msg) {
        printWithTag(TAG.d, tag, msg);
    }

    public static void logMap(String tag, Map<String, String> _map) {
        // Writes a header line, then one debug line per entry with the key as tag. The "" +
        // concatenation turns null keys or values into "null".
        debugWithTag(tag, "map values:");
        for (Map.Entry<String, String> entry : _map.entrySet()) {
            String mapKey = entry.getKey();
            String mapValue = entry.getValue();
            debugWithTag("" + mapKey, "" + mapValue);
        }
    }

    public static void infoWithTag(String tag, String msg) {
        printWithTag(TAG.i, tag, msg);
    }

    public static void warnWithTag(String tag, String msg) {
        printWithTag(TAG.w, tag, msg);
    }

    public static void errorWithTag(String tag, String msg) {
        printWithTag(TAG.e, tag, msg);
    }

    private static void printWithTag(TAG flag, String tag, String message) {
        if (KitContext.getInstance().config
                .isEnabled(KitConfig.CONFIG.ISLOG)) {
            switch (flag) {
                case i:
                    Log.i(tag, message);
                    break;
                case d:
                    Log.d(tag, message);
                    break;
                case w:
                    Log.w(tag, message);
                    break;
                case v:
                    Log.v(tag, message);
                    break;
                case e:
                    Log.e(tag, message);
                    break;
                case o:
                    System.out.println(tag + "," + message);
                    break;
                default:
                    break;
            }
        }
    }
}
