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
    public void onResult(DialogHolder h) {
        // The dialog data must be a String, or this cast throws ClassCastException.
        String relation = (String) h.getData();
        activity.relationEdit.setText(relation);
        h.getDialog().dismiss();
    }
}
