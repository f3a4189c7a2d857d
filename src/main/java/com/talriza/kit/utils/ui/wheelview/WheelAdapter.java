package com.talriza.kit.utils.ui.wheelview;

/**
 * 滚轮数据适配器
 */
public interface WheelAdapter {

    /**
     * 获取指定位置的显示文字
     * @param index 位置
     * @return 显示文字，位置越界时为 null
     */
    String getItem(int index);

    /**
     * 获取条目数量
     */
    int getItemsCount();
}
