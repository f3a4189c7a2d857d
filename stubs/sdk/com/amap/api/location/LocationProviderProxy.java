/*
 * Stand-in for com.amap.api.location.LocationProviderProxy of the old AMap location SDK (1.x): the names of
 * the location providers (MyTestMapActivity asks for AMapNetwork).
 */
package com.amap.api.location;

/**
 * Provider names for LocationManagerProxy.requestLocationData.
 */
public class LocationProviderProxy {

	/** AMap's network location ("lbs"); on this device it is Android's network provider. */
	public static final String AMapNetwork = "lbs";
}
