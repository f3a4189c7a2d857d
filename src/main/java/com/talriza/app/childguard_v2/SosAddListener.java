/*
 * Add-button handler of the SOS screen: it appends an empty phone cell whose key is one past the
 * last key, labelled by the screen mode.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

import com.talriza.childguard.R;

@SuppressWarnings("unused")
class SosAddListener implements View.OnClickListener {
    final SosActivity activity;

    SosAddListener(SosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // New cells get the key after the highest existing one, starting at 1000
        int index = 1000;
        int key = activity.phoneCells.size();
        if (key > 0) {
            // For example, with cells keyed 1000 and 1001 the size is 2, keyAt(1) is 1001, and the
            // new key is 1002.
            index = activity.phoneCells.keyAt(key - 1) + 1;
        }
        // Mode 0 uses the txsos label; every other mode uses the txbaimingdan label.
        if (activity.mode == 0) {
            activity.addPhoneCell(index, "", activity.appHolder.getString(R.string.txsos));
        } else {
            activity.addPhoneCell(index, "", activity.appHolder.getString(R.string.txbaimingdan));
        }
    }
}
