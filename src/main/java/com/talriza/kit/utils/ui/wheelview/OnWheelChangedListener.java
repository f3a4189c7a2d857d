package com.talriza.kit.utils.ui.wheelview;

/**
 * 滚轮当前项改变监听器
 */
public interface OnWheelChangedListener {

    /**
     * 当前项改变时回调
     * @param wheel 滚轮
     * @param oldValue 原来的位置
     * @param newValue 新的位置
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
