/*
 * Acts as the negative action of the invitation confirm dialog and does nothing; the listener it
 * holds is not read.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

class InvitationCancelListener implements DialogInterface.OnClickListener {
    final InvitationResponseListener listener;

    InvitationCancelListener(InvitationResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取消时不做处理
    }
}
