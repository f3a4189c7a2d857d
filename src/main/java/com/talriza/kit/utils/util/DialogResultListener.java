/*
 * Callback that receives a DialogHolder with the dialog and any data stored on it.
 */
package com.talriza.kit.utils.util;

/**
 * 主要功能：对话框的回调结果
 */
public interface DialogResultListener {
    public void onResult(DialogHolder _result);
}
