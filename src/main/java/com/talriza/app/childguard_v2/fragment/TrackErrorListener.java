/*
 * Handles a failed track request from either the today query or the date-range query: it clears
 * the activity's and the fragment's loading indicators and shows the server-error toast.
 */
package com.talriza.app.childguard_v2.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;

class TrackErrorListener implements Response.ErrorListener {
    private final TrackFragment owner;

    TrackErrorListener(TrackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.mainActivity.hideLoading();
        owner.hideLoading();
        CustomToast.showText(owner.activityContext, owner.app.getString(R.string.server_error));
    }
}
