/*
 * Holds a brightness option as display text, label and integer code, with getName and getPosition
 * as aliases of value and code. getBrightness derives the brightness string from the display text.
 */
package com.talriza.app.childguard_v2.base;

import com.talriza.childguard.R;

/**
 * 屏幕亮度选项的类型
 *
 */
public class BrightnessOption extends Object {
    // 显示文字
    private String value = "";
    // 描述
    private String label = "";
    // 标识
    private int code = 0;

    public BrightnessOption() {

    }

    public BrightnessOption(int code, String val, String label) {
        this.value = val;
        this.code = code;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getBrightness() {
        // Text containing the txzidong string gives "255". Otherwise every occurrence of the txmin
        // string is removed, so text made of "128" followed by that string gives "128".
        if (value.contains(AppHolder.getInstance().getString(R.string.txzidong))) {
            return "255";
        } else {
            return value.replace(AppHolder.getInstance().getString(R.string.txmin), "");
        }
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return getValue();
    }

    public int getPosition() {
        return getCode();
    }

    public String getLabel() {
        return label;
    }
}
