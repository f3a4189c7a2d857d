/*
 * Volley error callback for a BaseMapFragment: on any error response, it shows the server_error
 * string as a toast on the fragment's activityContext, then hides the loading dialogs of both the
 * fragment and its mainActivity.
 */
package com.talriza.app.childguard_v2.base;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;

class ServerErrorListener implements Response.ErrorListener {
    final BaseMapFragment fragment;
    ServerErrorListener(BaseMapFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        CustomToast.showText(fragment.activityContext, AppHolder.getInstance().getString(R.string.server_error));
        fragment.hideLoading();
        fragment.mainActivity.hideLoading();
    }
}
