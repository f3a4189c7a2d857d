package com.talriza.app.childguard_v2.base;

import android.view.View;
import android.widget.ImageButton;

class RightClickListener2 implements View.OnClickListener {
    final TitleBar2 titleBar;
    RightClickListener2(TitleBar2 titleBar) {
        this.titleBar = titleBar;
    }
    @Override
    public void onClick(View v) {
        ImageButton button = (ImageButton) v;
        // With no ButtonClickListener set, a right-button click does nothing.
        if (titleBar.buttonListener == null) {
        } else {
            titleBar.buttonListener.onClick(button);
        }
    }
};
