/*
 * Stand-in for com.amap.api.services.geocoder.GeocodeResult of the old AMap search API: the places found for a
 * GeocodeQuery (ZoneMapActivity takes the first).
 */
package com.amap.api.services.geocoder;

import java.util.List;

/**
 * Answer of a geocoding search.
 */
public class GeocodeResult {

	private final List<GeocodeAddress> geocodeAddressList;

	public GeocodeResult(List<GeocodeAddress> geocodeAddressList) {
		this.geocodeAddressList = geocodeAddressList;
	}

	/** The places found, best first; empty when none. */
	public List<GeocodeAddress> getGeocodeAddressList() {
		return geocodeAddressList;
	}
}
