/*
 * Receives AMap input tips for the text watched by InputTipsWatcher. On rCode 0 it stores the tips
 * on the ZoneEditor reached through owner.owner and puts their names into an ArrayAdapter on the
 * editor's searchView. Any other code changes nothing.
 */
package com.talriza.app.childguard_v2;

import android.widget.ArrayAdapter;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.talriza.childguard.R;
import com.talriza.kit.utils.util.Out;

import java.util.ArrayList;
import java.util.List;

class InputTipsCallback implements Inputtips.InputtipsListener {
    final InputTipsWatcher owner;

    InputTipsCallback(InputTipsWatcher watcher) {
        this.owner = watcher;
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == 0) {
            this.owner.owner.tips = tipList;
            Out.error("tips : " + this.owner.owner.tips.size());
            List<String> tipNames = new ArrayList<>();
            // Names keep the list's order, so row i of the dropdown matches tips.get(i), which
            // TipItemClickListener depends on.
            for (int i = 0; i < tipList.size(); i++) {
                tipNames.add(tipList.get(i).getName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this.owner.owner.activity.getApplicationContext(), R.layout.route_inputs, tipNames);
            this.owner.owner.searchView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
