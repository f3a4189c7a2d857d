/*
 * When a dropdown row is picked, takes the tip at the same position in the editor's tips list,
 * asks the editor to search that address, and shows loading. The null and size check skips the
 * click when tips are missing or shorter than the row index.
 */
package com.talriza.app.childguard_v2;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.help.Tip;

class TipItemClickListener implements AdapterView.OnItemClickListener {
    final ZoneMapActivity.ZoneEditor owner;

    TipItemClickListener(ZoneMapActivity.ZoneEditor editor) {
        this.owner = editor;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int index, long id) {
        if (owner.tips != null && owner.tips.size() > index) {
            Tip tip = owner.tips.get(index);
            owner.searchAddress(tip);
            owner.showLoading();
        }
    }
}
