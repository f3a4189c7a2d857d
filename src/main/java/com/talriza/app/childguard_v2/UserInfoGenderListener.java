/*
 * Opens a single-choice gender dialog on the user-info screen and preselects the option that
 * matches the current sex text.
 */
package com.talriza.app.childguard_v2;

import android.app.AlertDialog;
import android.view.View;

import com.talriza.childguard.R;

@SuppressWarnings("unused")
class UserInfoGenderListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoGenderListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String[] genders = new String[]{activity.appHolder.getString(R.string.txnan), activity.appHolder.getString(R.string.txnv)};
        // Defaults to the first option (txnan) when the text matches neither option, e.g. when it
        // is empty.
        int checkedIndex = 0;
        String value = activity.sexView.getText().toString();
        for (int i = 0; i < genders.length; i++) {
            if (genders[i].equals(value)) {
                checkedIndex = i;
            }
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
        // The same genders array goes to the choice listener, so a tapped index maps back to the
        // label shown.
        dialog.setSingleChoiceItems(genders, checkedIndex, new UserInfoGenderChoiceListener(this, genders));
        dialog.create().show();
    }
}
