/*
 * Dialog button handler that calls the number captured when CallClickListener built the dialog,
 * using the fragment's activityContext reached through that listener.
 */
package com.talriza.app.childguard_v2.fragment;

import android.content.DialogInterface;

import com.talriza.kit.utils.util.SystemUtils;

class CallConfirmListener implements DialogInterface.OnClickListener {
    final CallClickListener owner;
    private final String shouji;

    CallConfirmListener(CallClickListener owner, String shouji) {
        this.owner = owner;
        this.shouji = shouji;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SystemUtils.callPhone(owner.owner.activityContext, shouji);
    }
}
