/*
 * Shows the server_error message in a dialog whenever a member request made by a MemberViewHolder
 * fails; the VolleyError itself is neither shown nor logged.
 */
package com.talriza.app.childguard_v2.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

/**
 * @ClassName: MemberErrorListener
 */
class MemberErrorListener implements Response.ErrorListener {

    final com.talriza.app.childguard_v2.adapter.MemberAdapter.MemberViewHolder holder;

    @Override
    public void onErrorResponse(VolleyError error) {

        // The message is shown with the context reached through the holder.
        DialogUtil.showMessage(holder.context, R.string.server_error);
    }


    MemberErrorListener(MemberAdapter.MemberViewHolder memberviewholder) {
        holder = memberviewholder;
    }
}
