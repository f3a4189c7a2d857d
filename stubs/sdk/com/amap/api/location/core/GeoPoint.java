/*
 * Stand-in for com.amap.api.location.core.GeoPoint of the old AMap location SDK (1.x): a point in micro-degrees,
 * the result of CoordinateConvert.fromGpsToAMap (read by net/CoordinateUtils).
 */
package com.amap.api.location.core;

/**
 * Latitude and longitude in millionths of a degree.
 */
public class GeoPoint {

	private final int latitudeE6;

	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}
}
