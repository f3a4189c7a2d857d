/*
 * Handles the reply to MapFragment's lastmapgps request by parsing it as NetBean<Usermaps> and
 * writing the result into the fragment's shared state. On success it stores userMaps and
 * destination, fills the address and time labels, and shows a marker with its info window at zoom
 * level 14. On failure it shows the server's info text, first sending the user to RegisterActivity
 * when that text contains the overId string.
 */
package com.talriza.app.childguard_v2.fragment;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.RegisterActivity;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.Usermaps;
import com.talriza.app.childguard_v2.net.CommMethod;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

class LocationResponseListener implements Response.Listener<VWResponse> {
    final MapFragment owner;

    LocationResponseListener(MapFragment ownerInstance) {
        owner = ownerInstance;
    }

    @Override
    public void onResponse(VWResponse response) {
        handleResponse(response);
    }

    public void handleResponse(VWResponse response) {
        // Loading indicators are cleared before the alive check, so they come down even when the
        // fragment has gone.
        owner.dismissLoading();
        if (owner.mainActivity != null) {
            owner.mainActivity.hideProgress();
        }
        // the fragment is no longer active, ignore the response
        if (!owner.alive) {
            Out.warnWithTag(owner.logTag, "I'm die,don't troble me!");
            return;
        }
        // Removing the self-position marker and resetting navigating means no walk route is
        // planned again until a navigation button is clicked.
        if (owner.marker != null) {
            owner.marker.remove();
        }
        owner.navigating = false;
        NetBean<Usermaps> netBean = JsonUtils.fromJson(response.getJsonString(), new UsermapsTypeToken(this).getType());
        if (netBean.isOk()) {
            Usermaps usermaps = netBean.getData();
            // display usermap info
            if (usermaps != null) {
                owner.userMaps = netBean.getData();
                if (usermaps.getGps().getAddress() != null && !usermaps.getGps().getAddress().equals("")) {
                    owner.locationText.setText(usermaps.getGps().getAddress());
                } else {
                    owner.locationText.setText(owner.app.getString(R.string.txNoGps));
                }
                owner.timeText.setText(CommMethod.formatTimestamp(usermaps.getGps().getRiqi()));
                if (owner.walkOverlay != null) {
                    owner.walkOverlay.removeFromMap();
                }
                // onLocationChanged routes to this destination whenever navigating is set.
                owner.destination = owner.usermapToLatLng(owner.userMaps);
                // Without a map, only the labels and fields are updated.
                if (owner.getMap() != null) {
                    owner.addUsermapMarker(owner.userMaps).showInfoWindow();
                    owner.moveToUsermapWithZoom(owner.userMaps, 14);
                }
            }
        } else {
            // The info dialog is still shown after RegisterActivity has been started.
            if (netBean.getInfo().contains(owner.app.getString(R.string.overId))) {
                Intent it = new Intent(owner.activityContext, RegisterActivity.class);
                owner.getActivity().startActivity(it);
                owner.getActivity().finish();
            }
            DialogUtil.showMessage(owner.activityContext, netBean.getInfo());
        }
        owner.mainActivity.hideProgress();
    }
}
