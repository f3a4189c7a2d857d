/*
 * Delete button of one SOS phone cell: it removes the cell from the keyed phoneCells map by its
 * view id, then removes its view from the container.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

@SuppressWarnings("unused")
class SosItemRemoveListener implements View.OnClickListener {
    final SosActivity.PhoneCell item;

    SosItemRemoveListener(SosActivity.PhoneCell item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The view id serves as the map key, so both removals must use the same cell.
        item.sosActivity.phoneCells.remove(item.itemView.getId());
        item.sosActivity.cellContainer.removeView(item.itemView);
    }
}
