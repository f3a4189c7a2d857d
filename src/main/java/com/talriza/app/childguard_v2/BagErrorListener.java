/*
 * When a bag request fails, shows the VolleyError's message in a dialog on the static
 * BagActivity.instance.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.kit.utils.ui.DialogUtil;

class BagErrorListener implements Response.ErrorListener {
    final BagActivity owner;

    BagErrorListener(BagActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        DialogUtil.show(BagActivity.instance, e.getMessage());
    }
}
