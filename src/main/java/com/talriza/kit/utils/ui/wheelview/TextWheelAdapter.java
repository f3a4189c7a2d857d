/*
 * Shows list entries as text through String.valueOf, so a null entry displays as "null". A null
 * list counts as empty, and any index then yields null.
 */
package com.talriza.kit.utils.ui.wheelview;

import java.util.List;

/**
 * 文字滚轮适配器，显示列表中每个条目的 toString()
 */
public class TextWheelAdapter<T> implements WheelAdapter {

    private List<T> items;

    public TextWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return String.valueOf(items.get(index));
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }
}
