/*
 * When a zone map request fails, shows the VolleyError's message in a dialog on
 * ZoneMapActivity.instance and then hides the zone editor's loading view.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.kit.utils.ui.DialogUtil;

class ZoneMapErrorListener implements Response.ErrorListener {
    final ZoneMapActivity.ZoneEditor owner;

    ZoneMapErrorListener(ZoneMapActivity.ZoneEditor editor) {
        this.owner = editor;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        DialogUtil.show(ZoneMapActivity.instance, e.getMessage());
        this.owner.hideLoading();
    }
}
