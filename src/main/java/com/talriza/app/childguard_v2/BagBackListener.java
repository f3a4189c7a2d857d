/*
 * Closes BagActivity when the title bar's left button is clicked; the button is compared by
 * reference with titleBar.leftButton, so any other button does nothing.
 */
package com.talriza.app.childguard_v2;

import android.widget.ImageButton;

import com.talriza.app.childguard_v2.base.TitleBar2;

class BagBackListener implements TitleBar2.ButtonClickListener {
    final BagActivity owner;

    BagBackListener(BagActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(ImageButton button) {
        if (button == this.owner.titleBar.leftButton) {
            BagActivity.instance.finish();
        }
    }
}
