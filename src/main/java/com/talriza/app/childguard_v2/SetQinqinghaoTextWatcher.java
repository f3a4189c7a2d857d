package com.talriza.app.childguard_v2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the number fields: an edit turns the title's right button into Save.
 */
@SuppressWarnings("unused")
class SetQinqinghaoTextWatcher implements TextWatcher {
    final SetQinqinghaoActivity activity;

    SetQinqinghaoTextWatcher(SetQinqinghaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.showSaveButton();
    }
}
