/*
 * Hides a tapped marker's info window and returns true, which tells AMap the click is consumed so
 * its default marker handling does not run.
 */
package com.talriza.app.childguard_v2;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

class MarkerClickListener implements AMap.OnMarkerClickListener {
    final ZoneMapActivity owner;

    MarkerClickListener(ZoneMapActivity activity) {
        this.owner = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.hideInfoWindow();
        return true;
    }
}
