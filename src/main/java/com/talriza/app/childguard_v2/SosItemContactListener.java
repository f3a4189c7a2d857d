/*
 * Contact button of one SOS phone cell: it opens a contact picker and passes the cell view's id as
 * the request code, which identifies the cell when the result comes back.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

import com.talriza.kit.utils.ui.UiHelper;
import com.talriza.kit.utils.util.Out;

@SuppressWarnings("unused")
class SosItemContactListener implements View.OnClickListener {
    final SosActivity.PhoneCell item;

    SosItemContactListener(SosActivity.PhoneCell item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        UiHelper.pickContact(item.sosActivity.context, item.itemView.getId());
        // Logs the cell id at error level.
        Out.error("shouji " + item.itemView.getId());
    }
}
