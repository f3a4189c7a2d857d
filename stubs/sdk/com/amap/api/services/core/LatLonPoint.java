/*
 * Stand-in for com.amap.api.services.core.LatLonPoint of the old AMap search API: a point of the searches
 * (geocoding results, route ends and steps), in AMap (GCJ-02) degrees.
 */
package com.amap.api.services.core;

/**
 * Latitude and longitude in degrees.
 */
public class LatLonPoint {

	private final double latitude;

	private final double longitude;

	public LatLonPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	@Override
	public String toString() {
		return latitude + "," + longitude;
	}
}
