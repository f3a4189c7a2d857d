/*
 * Stand-in for com.amap.api.services.geocoder.GeocodeAddress of the old AMap search API: one place found for a
 * name (ZoneMapActivity centres the zone on its point and toasts its address).
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * A found place: its full address and its point.
 */
public class GeocodeAddress {

	private final String formatAddress;

	private final LatLonPoint latLonPoint;

	public GeocodeAddress(String formatAddress, LatLonPoint latLonPoint) {
		this.formatAddress = formatAddress;
		this.latLonPoint = latLonPoint;
	}

	/** Full address: province, city, district, street and name. */
	public String getFormatAddress() {
		return formatAddress;
	}

	/** The point, in AMap (GCJ-02) degrees. */
	public LatLonPoint getLatLonPoint() {
		return latLonPoint;
	}
}
