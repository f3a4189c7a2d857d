/*
 * Holds one full-screen Dialog built from a layout, plus an int type that callers set and that is
 * handed back to an OnDateSelectedListener along with the chosen value. createDialog must run
 * before show or dismiss do anything, because both check for a null dialog and return quietly
 * until then. Each createDialog call replaces the stored dialog, and show and dismiss act only on
 * the latest one.
 */
package com.talriza.kit.utils.ui.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.talriza.childguard.R;

/**
 * 滚轮对话框基类：由布局创建全屏对话框，type 随选择结果一起回传
 */
public class BaseWheelDialog {

    private Context context;
    private Dialog dialog;
    private int type;

    public BaseWheelDialog(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * 用布局创建一个铺满屏幕的对话框
     * @param context 上下文
     * @param layoutRes 布局
     */
    public Dialog createDialog(Context context, int layoutRes) {
        dialog = new Dialog(context, R.style.FullDialog);
        dialog.setContentView(layoutRes);
        // Makes the dialog window match its parent in both width and height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 选择结果回调
     */
    public interface OnDateSelectedListener {
        /**
         * @param type 对话框的 type
         * @param value 选择的日期
         */
        void onDateSelected(int type, String value);
    }
}
