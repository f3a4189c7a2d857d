/*
 * Maps the zone editor's radio group to a status value: rbt_on sets 1, rbt_off sets 0, and any
 * other checked id leaves the status unchanged.
 */
package com.talriza.app.childguard_v2;

import android.widget.RadioGroup;

import com.talriza.childguard.R;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ZoneMapActivity.ZoneEditor owner;

    RadioCheckListener(ZoneMapActivity.ZoneEditor editor) {
        this.owner = editor;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbt_on:
                owner.setStatus(1);
                break;
            case R.id.rbt_off:
                owner.setStatus(0);
                break;
            default:
                break;
        }
    }
}
