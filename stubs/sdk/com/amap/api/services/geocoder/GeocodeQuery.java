/*
 * Stand-in for com.amap.api.services.geocoder.GeocodeQuery of the old AMap search API: a place name to find,
 * within a city (ZoneMapActivity passes the picked tip's name and adcode).
 */
package com.amap.api.services.geocoder;

/**
 * What GeocodeSearch.getFromLocationNameAsyn looks for.
 */
public class GeocodeQuery {

	private final String locationName;

	private final String city;

	/**
	 * @param locationName the place name
	 * @param city "" or null for anywhere, else an adcode or a city name
	 */
	public GeocodeQuery(String locationName, String city) {
		this.locationName = locationName;
		this.city = city;
	}

	public String getLocationName() {
		return locationName;
	}

	public String getCity() {
		return city;
	}
}
