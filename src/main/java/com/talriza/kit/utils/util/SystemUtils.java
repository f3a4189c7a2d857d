/*
 * Device and environment helpers. getDeviceInfo collects the app version plus each declared field
 * of android.os.Build into Properties. callPhone starts a direct call. getSdcardPath returns the
 * external storage path only when isSdcardMounted is true and throws SDCardNotFoundException
 * otherwise.
 */
package com.talriza.kit.utils.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.talriza.kit.KitConfig;
import com.talriza.kit.exception.SDCardNotFoundException;

import java.lang.reflect.Field;
import java.util.Properties;

/**
 * 主要功能：系统工具类：
 * 判断SD卡以及路径是否存在
 */

public class SystemUtils {

    /**
     * 获取应用程序版本及设备等信息
     *
     * @param context
     * @return
     */
    public static Properties getDeviceInfo(Context context) {
        Properties props = new Properties();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is stored as "not set". versionCode is stored as a string.
                String versionName = pi.versionName == null ? "not set"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                props.put("versionName", versionName);
                props.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged, and the Build fields are still collected.
            Out.errorWithTag("MSysUtils", "Error while collect package info" + e);
        }
        // 获取设备属性，手机model，系统版本等
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // Each field is read with a null receiver. A failure on one field is logged and
                // the loop moves on. The "" + concatenation turns null values into "null".
                props.put(field.getName(), field.get(null) + "");
                // The extra per-field output is gated by KitConfig's debugEnabled, separately from
                // the ISLOG check inside Out.
                if (KitConfig.getInstance().debugEnabled) {
                    Out.debugWithTag("MSysUtils",
                            field.getName() + " : " + field.get(null));
                }
            } catch (Exception ex) {
                Out.errorWithThrowable("MSysUtils", "Error while collect crash info", ex);
            }
        }

        return props;
    }

    /**
     * 拨打电话（直接拨打）
     *
     * @param context
     * @param phoneNumber
     */
    public static void callPhone(Context context, String phoneNumber) {
        Uri uri = Uri.parse("tel:" + phoneNumber);
        // ACTION_CALL dials without user confirmation and needs the CALL_PHONE permission. No
        // FLAG_ACTIVITY_NEW_TASK is added, so an Activity context is expected.
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        context.startActivity(intent);
    }

    /**
     * 取sd卡路径
     *
     * @return
     * @throws SDCardNotFoundException
     */
    public static String getSdcardPath() throws SDCardNotFoundException {
        String sdcardPath = null;
        if (!isSdcardMounted()) {
            throw new SDCardNotFoundException();
        } else {
            sdcardPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
        }
        return sdcardPath;
    }

    /**
     * 检查sd卡是否加载
     *
     * @return
     */
    public static boolean isSdcardMounted() {
        // Only MEDIA_MOUNTED counts. Read-only or other states return false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

}
