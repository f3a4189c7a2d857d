/*
 * Handles title-bar clicks for the about screen. A click on the bound activity's left button
 * finishes the activity held in AboutActivity.instance, and any other button is ignored.
 */
package com.talriza.app.childguard_v2;

import android.widget.ImageButton;

import com.talriza.app.childguard_v2.base.TitleBar2;

/**
 * 返回响应
 */
class AboutButtonListener implements TitleBar2.ButtonClickListener {
        final AboutActivity aboutActivity;

        /**
         * @param activity 关于界面
         */
        AboutButtonListener(AboutActivity activity){
            aboutActivity = activity;
        }

        @Override
        public void onClick(ImageButton which) {
            if (which == aboutActivity.titleBar.leftButton) {
                AboutActivity.instance.finish();
            }
        }
    }
