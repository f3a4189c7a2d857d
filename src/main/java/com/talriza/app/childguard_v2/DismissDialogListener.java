/*
 * Dialog button handler that dismisses the dialog it was pressed in. The which argument is never
 * read, so every button closes it.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    } 

    final AddEquipmentButtonListener holder;

    DismissDialogListener(AddEquipmentButtonListener holder) {
        this.holder = holder;
    }
}
