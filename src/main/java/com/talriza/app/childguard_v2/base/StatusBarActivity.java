/*
 * Activity base class that only handles the status bar. setStatusBarDark makes the status bar
 * translucent on KitKat and later, then applyStatusBarMode sets or clears dark status bar text
 * through a reflective vendor window call. onCreate calls neither, so subclasses must call
 * setStatusBarDark themselves.
 */
package com.talriza.app.childguard_v2.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.talriza.kit.utils.ui.KitActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarActivity extends KitActivity {
    /** 应用的配置实例 */
    public MApplication appHolder = MApplication.getInstance();

    /**
     * Copied once, when the instance is constructed and before onCreate; later changes to
     * activityContext do not reach this field.
     */
    public Context context = activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * 设置状态栏深色或浅色
     * @param dark
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setStatusBarDark(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // OR keeps the window's existing flags; the attributes must be set back for the change
            // to apply.
            winParams.flags |= bits;
            window.setAttributes(winParams);
            applyStatusBarMode(dark, this);
        }
    }
    /**
     * 修改状态栏颜色，支持4.4以上版本
     * @param isFontColorDark
     * @param activity
     */
    public void applyStatusBarMode(boolean isFontColorDark, Activity activity) {
        Window window = activity.getWindow();
        Class<? extends Window> clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            // The flag is read from a vendor class loaded by name and applied as
            // setExtraFlags(value, mask): the flag as value sets dark text, and 0 clears it. On
            // devices without this class or method, the caught exception leaves the window
            // unchanged.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (isFontColorDark) {
                extraFlagField.invoke(activity.getWindow(), darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
            } else {
                extraFlagField.invoke(activity.getWindow(), 0, darkModeFlag);//清除黑色字体
            }
        } catch (Exception e) {
        }
    }
}
