/*
 * Stand-in for com.amap.api.location.AMapLocation of the old AMap location SDK (1.x): a fix in AMap (GCJ-02)
 * coordinates with its error state (getAMapException().getErrorCode() == 0 when good).
 */
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

/**
 * A position of this phone, converted to the coordinates the AMap map draws in.
 */
public class AMapLocation extends Location {

	private AMapLocException exception;

	/**
	 * A good fix: a copy of the device fix with its latitude and longitude in AMap coordinates.
	 */
	public AMapLocation(Location fix, double amapLatitude, double amapLongitude) {
		super(fix);
		setLatitude(amapLatitude);
		setLongitude(amapLongitude);
		exception = new AMapLocException(AMapLocException.ERROR_CODE_OK, "");
	}

	/**
	 * A failed fix (no position): the error says why.
	 */
	public AMapLocation(String provider, AMapLocException error) {
		super(provider);
		exception = error;
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}
