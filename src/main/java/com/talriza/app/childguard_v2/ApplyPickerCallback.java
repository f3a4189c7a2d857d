/*
 * Takes the value picked in a dialog, casts it to String and writes it into the owning
 * ApplyActivity's relationEdit, then dismisses that dialog itself.
 */
package com.talriza.app.childguard_v2;

import com.talriza.kit.utils.util.DialogHolder;
import com.talriza.kit.utils.util.DialogResultListener;

class ApplyPickerCallback implements DialogResultListener {
    final ApplyActivity owner;

    ApplyPickerCallback(ApplyActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onResult(DialogHolder holder) {
        // The holder's data must be a String, or this cast throws.
        String relation = (String) holder.getData();
        this.owner.relationEdit.setText(relation);
        holder.getDialog().dismiss();
    }
}
