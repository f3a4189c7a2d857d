/*
 * Default left title-bar handler: when the TitleBar2 has no ButtonClickListener, it finishes its
 * activity; otherwise it passes the clicked ImageButton to that listener.
 */
package com.talriza.app.childguard_v2.base;

import android.view.View;
import android.widget.ImageButton;

class LeftClickListener implements View.OnClickListener {
    final TitleBar2 titleBar;
    LeftClickListener(TitleBar2 titleBar) {
        this.titleBar = titleBar;
    }
    @Override
    public void onClick(View v) {
        ImageButton button = (ImageButton) v;
        if (titleBar.buttonListener == null) {
            titleBar.activity.finish();
        } else {
            titleBar.buttonListener.onClick(button);
        }
    }
}
