/*
 * When a device-list request fails, hides BandActivity's loading view, shows the server_error
 * string in a dialog on BandActivity.instance, and then hides the title bar progress.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

class BandDeviceListErrorListener implements Response.ErrorListener {
    final BandActivity owner;

    BandDeviceListErrorListener(BandActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        this.owner.hideLoading();
        DialogUtil.show(BandActivity.instance, R.string.server_error);
        this.owner.titleBar.hideProgress();
    }
}
