/*
 * Forwards a click on the title bar's right image button to the TitleBar2's buttonListener. The
 * listener is read at click time, so one set later still applies.
 */
package com.talriza.app.childguard_v2.base;

import android.view.View;
import android.widget.ImageButton;

class TitleBar2RightClickListener implements View.OnClickListener {
    final TitleBar2 titleBar;
    TitleBar2RightClickListener(TitleBar2 titleBar) {
        this.titleBar = titleBar;
    }
    @Override
    public void onClick(View v) {
        // The cast assumes this listener is attached only to an ImageButton.
        ImageButton button = (ImageButton) v;
        // With no ButtonClickListener set, a right-button click does nothing.
        if (titleBar.buttonListener == null) {
        } else {
            titleBar.buttonListener.onClick(button);
        }
    }
};
