/*
 * Moves the zone editor's center to the tapped map point, reapplies the editor's current radius
 * after the move, and invalidates the map view so it redraws.
 */
package com.talriza.app.childguard_v2;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.talriza.kit.utils.util.Out;

class MapClickListener implements AMap.OnMapClickListener {
    final ZoneMapActivity owner;

    MapClickListener(ZoneMapActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        Out.info("onCameraChange:" + latLng);
        owner.zoneEditor.setCenter(latLng);
        owner.zoneEditor.setRadius(owner.zoneEditor.radius);
        owner.mapView.invalidate();
    }
}
