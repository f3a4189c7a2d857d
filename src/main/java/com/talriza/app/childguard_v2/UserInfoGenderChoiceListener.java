/*
 * Choice handler of the gender dialog: the tapped index selects from the same array that built the
 * list, writes it into the sex field, and closes the dialog.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

@SuppressWarnings("unused")
class UserInfoGenderChoiceListener implements DialogInterface.OnClickListener {
    final UserInfoGenderListener owner;
    private final String[] genders;

    UserInfoGenderChoiceListener(UserInfoGenderListener owner, String[] genders) {
        this.owner = owner;
        this.genders = genders;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.sexView.setText(genders[which]);
        dialog.dismiss();
    }
}
