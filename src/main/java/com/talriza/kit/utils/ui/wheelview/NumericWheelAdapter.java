/*
 * Maps a wheel index to the integer minValue + index, optionally formatted with a String.format
 * pattern. The count comes from the bounds, so index 0 shows minValue and the last index shows
 * maxValue.
 */
package com.talriza.kit.utils.ui.wheelview;

/**
 * 数字滚轮适配器，显示 minValue 到 maxValue 的整数
 */
public class NumericWheelAdapter implements WheelAdapter {

    protected int minValue;
    protected int maxValue;
    // 格式化字符串，如 "%02d"；为 null 时直接显示数字
    protected String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // Index 3 on a 1990 to 2100 adapter with no format yields "1993".
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive: 1 to 12 gives 12 items. If maxValue is below minValue the count
        // is zero or negative, and getItem then returns null for every index.
        return maxValue - minValue + 1;
    }
}
