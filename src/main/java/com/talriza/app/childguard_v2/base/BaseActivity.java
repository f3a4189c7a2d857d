/*
 * Base activity: onCreate starts the NBS performance agent, takes the shared RequestManager with
 * this activity as context, and on KitKat and later makes the status bar translucent with dark
 * text set from AppConfig.debug. Resume and pause are passed on to JPush after the super calls.
 * Every touch hides the soft keyboard, and the menu key is swallowed while interceptMenuKey is
 * true. showLoading and hideLoading manage one loading dialog at a time through progressDialog.
 */
package com.talriza.app.childguard_v2.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import cn.jpush.android.api.JPushInterface;

import com.talriza.app.childguard_v2.net.RequestManager;
import com.talriza.kit.utils.ui.DialogUtils;
import com.talriza.kit.utils.ui.KitActivity;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.PreferenceStore;
import com.networkbench.agent.impl.NBSAppAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 界面基础类<br />
 * 需要初始化request queue时使用该类
 * 
 * 
 */
public class BaseActivity extends KitActivity {
    /** 活动名称 */
    protected String activityName = "";
    /** 是否拦截menu键 */
    boolean interceptMenuKey = true;

    /** 当前的Context */
    public Context context = this;

    /** 数据偏好设置 */
    protected PreferenceStore utils = null;
    /** volley的queue */
    protected RequestManager requestQueue = null;

    /** 应用的配置实例 */
    public AppHolder appHolder = AppHolder.getInstance();
    /**
     * Same AppHolder reference as appHolder, under a second name.
     */
    public AppHolder app = appHolder;
    /** requestQueue 的另一名称 */
    public RequestManager VolleyQueue = null;

    /** 等待对话框 */
    Dialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The agent is started with location service enabled, before any of this class's own
        // setup.
        NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").withLocationServiceEnabled(true).start(this);

        // getLocalClassName gives the class name relative to the application package, not the
        // fully qualified name.
        activityName = this.getLocalClassName();

        // A null result is only logged and onCreate goes on, so code using requestQueue or
        // VolleyQueue must allow for null; VolleyQueue always holds the same reference.
        requestQueue = RequestManager.getInstance(context);
        VolleyQueue = requestQueue;
        if (requestQueue == null) {
            Out.error("mQueue is null");
        }
        // Dark status bar text is turned on only when AppConfig.debug is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBarDark(AppConfig.debug);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    /**
     * 取消输入法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard is hidden for the decor view's window on every touch, and the event is
        // still dispatched afterwards, so views get the touch as usual.
        InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean isMenuKey = keyCode == KeyEvent.KEYCODE_MENU;
        // Returning true consumes both the down and up events of the menu key, so no options menu
        // opens; every other key goes through super.
        if (interceptMenuKey && isMenuKey) {
            Out.info("menu拦截");
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setStatusBarDark(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // OR-ing the flag keeps the window's other flags, and the attributes must be set back
            // for the change to take effect.
            winParams.flags |= bits;
            window.setAttributes(winParams);
            applyStatusBarMode(dark, this);
        }
    }

    public void applyStatusBarMode(boolean isFontColorDark, Activity activity) {
        Window window = activity.getWindow();
        Class<? extends Window> clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            // Looks up a vendor window class by name and reads its static dark-mode flag, then
            // calls setExtraFlags(value, mask) on the window. Passing the flag as both value and
            // mask sets it, and passing 0 with the flag as mask clears it. Where the class or
            // method does not exist, the exception is caught and the window stays as it was.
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

    public void showLoading(String msg) {
        // Any earlier dialog is dismissed and dropped first, so at most one loading dialog is on
        // screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = DialogUtils.createLoadingDialog(activityContext, msg, true, false);
        progressDialog.show();

    }

    public void hideLoading() {
        // The dismissed dialog stays referenced, and the next showLoading dismisses it again
        // before replacing it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
