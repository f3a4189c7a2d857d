/*
 * Title-bar click handler for the Qinqinghao setting screen: a tap on the left button closes the
 * screen, and taps on any other title button are ignored.
 */
package com.talriza.app.childguard_v2;

import android.widget.ImageButton;

import com.talriza.app.childguard_v2.base.TitleBar2;

@SuppressWarnings("unused")
class SetQinqinghaoBackListener implements TitleBar2.ButtonClickListener {
    final SetQinqinghaoActivity activity;

    SetQinqinghaoBackListener(SetQinqinghaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(ImageButton button) {
        if(button == activity.titleBar.leftButton) {
            // Closes the static current instance rather than the held activity reference.
            SetQinqinghaoActivity.currentInstance.finish();
        }
    }
}
