/*
 * Carries an arbitrary payload together with the dialog that produced it, so a
 * DialogResultListener can read both. The dialog is fixed at construction and stays null with the
 * no-argument constructor.
 */
package com.talriza.kit.utils.util;

import android.content.DialogInterface;

/**
 * 主要功能：临时存放一些数据，暂时用在弹出对话框与回调数据传递的对象
 */
public class DialogHolder {
    private Object data;
    private DialogInterface dialog;

    public DialogHolder() {
    }

    public DialogHolder(DialogInterface dialog) {
        this.dialog = dialog;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public DialogInterface getDialog() {
        return dialog;
    }

}
