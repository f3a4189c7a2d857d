/*
 * Handles a successful track response for both query kinds. It clears the loading indicators,
 * parses the JSON into a NetBean of mapgps, stores the points in the fragment and redraws the
 * markers. It then opens the playback panel if the query asked for it through pendingShow.
 */
package com.talriza.app.childguard_v2.fragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.mapgps;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.util.Out;

class TrackResponseListener implements Response.Listener<VWResponse> {
    private final TrackFragment owner;

    TrackResponseListener(TrackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(VWResponse response) {
        owner.hideLoading();
        owner.mainActivity.hideLoading();

        // The loading indicators are already cleared above, so a response that arrives while
        // resumed2 is false leaves nothing spinning but changes no data.
        if (!owner.resumed2) {
            Out.warnWithTag(owner.logTag, "I'm die,don't troble me!");
            return;
        }

        NetBean<mapgps> bean = JsonUtils.fromJson(response.getJsonString(), new MapGpsTypeToken(this).getType());

        if (bean.isOk()) {
            // allPoints takes the returned list itself, while filteredPoints is refilled with its
            // contents, so later filtering of filteredPoints never shrinks allPoints.
            owner.allPoints = bean.getDatas();
            if (owner.allPoints.size() > 0) {
                owner.filteredPoints.clear();
                owner.filteredPoints.addAll(owner.allPoints);
                owner.refreshMarkers();
                if (owner.pendingShow) {
                    owner.startPlayback();
                }
            } else {
                CustomToast.showText(owner.activityContext, owner.app.getString(R.string.txwuweizhi));
                owner.filterPanel.setVisibility(View.GONE);
            }
        } else {
            CustomToast.showText(owner.activityContext, "" + bean.getInfo());
        }
    }
}
