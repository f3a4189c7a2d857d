/*
 * When an apply request from ApplyActivity fails, shows the server_error string in a dialog on the
 * static ApplyActivity.instance; the VolleyError itself is never shown.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

class ApplyErrorListener implements Response.ErrorListener {
    final ApplyActivity owner;

    ApplyErrorListener(ApplyActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        DialogUtil.show(ApplyActivity.instance, R.string.server_error);
    }
}
