/*
 * A dialog holding this as an OnDateSelectedListener reaches onSelect through the default method,
 * so implementers write only onSelect.
 */
package com.talriza.kit.utils.ui.wheelview.dialog;

import com.talriza.kit.utils.ui.wheelview.BaseWheelDialog;

/**
 * 选择结果回调，与 BaseWheelDialog.OnDateSelectedListener 同一角色：对话框回调 onDateSelected 时转给 onSelect
 */
public interface OnSelectListener extends BaseWheelDialog.OnDateSelectedListener {

    void onSelect(int type, String date);

    @Override
    default void onDateSelected(int type, String value) {
        onSelect(type, value);
    }
}
