/*
 * Converts GPS coordinates into AMap's coordinate system and supplies a fixed default map
 * position.
 */
package com.talriza.app.childguard_v2.net;

import com.amap.api.location.core.CoordinateConvert;
import com.amap.api.location.core.GeoPoint;
import com.amap.api.maps2d.model.LatLng;

public class CoordinateUtils {

	public static LatLng gpsToAmapLatLng(double lat,double lng) {
		GeoPoint amapPoint = CoordinateConvert.fromGpsToAMap(lat, lng);
		
		// The converter returns integers in millionths of a degree, so 36176648 becomes 36.176648.
		return new LatLng(amapPoint.getLatitudeE6() * 1e-6,
				amapPoint.getLongitudeE6() * 1e-6);
	}

	public static final LatLng defaultLatLng = new LatLng(36.176648, 120.414405);
}
