/*
 * Opens UserInfoActivity on click and logs the click first; MapFragment keeps one instance in its
 * infoClickListener field.
 */
package com.talriza.app.childguard_v2.fragment;

import android.content.Intent;
import android.view.View;

import com.talriza.app.childguard_v2.UserInfoActivity;
import com.talriza.kit.utils.util.Out;

class InfoClickListener implements View.OnClickListener {
    final MapFragment owner;

    InfoClickListener(MapFragment ownerInstance) {
        owner = ownerInstance;
    }

    @Override
    public void onClick(View v) {
        Out.info("infoClick onClick");
        // The intent is built from activityContext but started through owner.activity.
        Intent it = new Intent(owner.activityContext, UserInfoActivity.class);
        owner.activity.startActivity(it);
    }
}
