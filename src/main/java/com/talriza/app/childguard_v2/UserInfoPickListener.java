/*
 * Result callback of a picker dialog: it takes the chosen value as a String, puts it into the
 * relation field, and dismisses the dialog.
 */
package com.talriza.app.childguard_v2;

import com.talriza.kit.utils.util.DialogHolder;
import com.talriza.kit.utils.util.DialogResultListener;

@SuppressWarnings("unused")
class UserInfoPickListener implements DialogResultListener {
    final UserInfoActivity activity;

    UserInfoPickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DialogHolder holder) {
        // The cast assumes the holder's data is a String; any other type throws
        // ClassCastException.
        String relation = (String) holder.getData();
        activity.relationEdit.setText(relation);
        holder.getDialog().dismiss();
    }
}
