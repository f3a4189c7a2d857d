/*
 * Stand-in for com.amap.api.location.core.CoordinateConvert of the old AMap location SDK (1.x): GPS (WGS-84)
 * to AMap (GCJ-02) coordinates (net/CoordinateUtils, LocationManagerProxy). Hands on to the served map2d's
 * com.amap.api.maps2d.CoordinateConverter.
 */
package com.amap.api.location.core;

import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;

/**
 * Coordinate conversion.
 */
public class CoordinateConvert {

	/**
	 * A GPS position as the AMap map draws it.
	 *
	 * @param latitude GPS latitude in degrees
	 * @param longitude GPS longitude in degrees
	 */
	public static GeoPoint fromGpsToAMap(double latitude, double longitude) {
		LatLng amap = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
				.coord(new LatLng(latitude, longitude)).convert();
		return new GeoPoint((int) Math.round(amap.latitude * 1e6), (int) Math.round(amap.longitude * 1e6));
	}
}
