/*
 * Requests AMap input tips on every text change in the zone editor's search field and hands the
 * results to a new InputTipsCallback; the before and after hooks do nothing.
 */
package com.talriza.app.childguard_v2;

import android.text.Editable;
import android.text.TextWatcher;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;

class InputTipsWatcher implements TextWatcher {
    final ZoneMapActivity.ZoneEditor owner;

    InputTipsWatcher(ZoneMapActivity.ZoneEditor editor) {
        this.owner = editor;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The text is trimmed and sent with an empty second argument, and a new Inputtips is
        // created for each change.
        String newText = s.toString().trim();
        Inputtips tips = new Inputtips(this.owner.context, new InputTipsCallback(this));
        try {
            tips.requestInputtips(newText, "");
        } catch (AMapException e) {
            e.printStackTrace();
            CustomToast.showText(this.owner.context, this.owner.activity.getResources().getString(R.string.noKeyword));
        }
    }
}
