/*
 * Opens InvitationBandActivity from AllUserActivity's context and then finishes AllUserActivity,
 * which removes it from the back stack.
 */
package com.talriza.app.childguard_v2;

import android.content.Intent;
import android.view.View;

class InvitationClickListener implements View.OnClickListener {
    final AllUserActivity owner;

    InvitationClickListener(AllUserActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.context, InvitationBandActivity.class);
        this.owner.startActivity(intent);
        this.owner.finish();
    }
}
