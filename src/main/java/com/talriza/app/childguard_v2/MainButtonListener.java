/*
 * Toggles the main screen's member list when the title bar's unfold button is tapped; other title
 * buttons are ignored by this listener.
 */
package com.talriza.app.childguard_v2;

import android.widget.ImageButton;

import com.talriza.app.childguard_v2.base.TitleBar;

/**
 * 标题栏内按钮监听器
 */
class MainButtonListener implements TitleBar.ButtonListener {
    final MainActivity activity;

    MainButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(ImageButton button) {
        // 点击会员展开按钮
        if (button == activity.titleBar.unfoldButton) {
            activity.toggleMemberList();
        }
    }
}
