/*
 * Handles taps on AddPhoneActivity's title bar. A tap on the left button closes the screen, and
 * any other button is ignored.
 */
package com.talriza.app.childguard_v2;

import android.widget.ImageButton;

import com.talriza.app.childguard_v2.base.TitleBar2;

class AddPhoneButtonListener implements TitleBar2.ButtonClickListener {

    AddPhoneButtonListener(AddPhoneActivity addPhoneActivity) {
        this.activity = addPhoneActivity;
    }

    final AddPhoneActivity activity;

    @Override
    public void onClick(ImageButton button) {
        if (button == activity.titleBar.leftButton) {
            // The static currentInstance is finished, not the activity field, so the two must be
            // the same screen.
            AddPhoneActivity.currentInstance.finish();
        }

    }

}
