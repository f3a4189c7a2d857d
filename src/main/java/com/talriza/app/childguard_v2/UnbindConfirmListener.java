/*
 * On confirm, reaches AllUserActivity through the click listener's owner and calls unbind with the
 * memberId and memberPhone that the activity holds at that moment.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

class UnbindConfirmListener implements DialogInterface.OnClickListener {
    final UnbindClickListener owner;

    UnbindConfirmListener(UnbindClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.owner.unbind(owner.owner.memberId, owner.owner.memberPhone);
    }
}
