/*
 * Serves as the cancel button of the unbind confirmation; its onClick does nothing, so cancelling
 * unbinds nothing.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

class UnbindCancelListener implements DialogInterface.OnClickListener {
    final UnbindClickListener owner;

    UnbindCancelListener(UnbindClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
