/*
 * On a click in AllUserActivity, shows a confirmation dialog with the shifoujiechu message and the
 * tishi title. It wires UnbindConfirmListener and UnbindCancelListener to the dialog's buttons.
 * Nothing is unbound until the confirm listener runs.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;
import android.view.View;

import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

class UnbindClickListener implements View.OnClickListener {
    final AllUserActivity owner;

    UnbindClickListener(AllUserActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        DialogInterface.OnClickListener confirmListener = new UnbindConfirmListener(this);
        DialogInterface.OnClickListener cancelListener = new UnbindCancelListener(this);
        DialogUtil.show(this.owner.context, this.owner.resources.getString(R.string.shifoujiechu), this.owner.resources.getString(R.string.tishi), confirmListener, cancelListener);
    }
}
