/*
 * Handles the call button. It shows the member's stored phone number in a dialog with cancel and
 * call buttons and hands the call to CallConfirmListener. When no number is stored, it shows an
 * error toast instead.
 */
package com.talriza.app.childguard_v2.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.util.StringUtils;

class CallClickListener implements View.OnClickListener {
    final MapFragment owner;

    CallClickListener(MapFragment ownerInstance) {
        owner = ownerInstance;
    }

    @Override
    public void onClick(View v) {
        String shouji = owner.member.getDianhua();
        if (StringUtils.notEmpty(shouji)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.activityContext);
            builder.setMessage(shouji);
            // Cancel gets a null listener, so that button only dismisses the dialog.
            builder.setNegativeButton(owner.app.getString(R.string.txquxiao), null);
            builder.setNeutralButton(owner.app.getString(R.string.txhujiao), new CallConfirmListener(this, shouji));
            builder.show();
        } else {
            CustomToast.showText(owner.activityContext, owner.app.getString(R.string.txphoneerror));
        }
    }
}
