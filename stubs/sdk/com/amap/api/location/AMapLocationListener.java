/*
 * Stand-in for com.amap.api.location.AMapLocationListener of the old AMap location SDK (1.x): a
 * LocationListener that is also told the AMap fixes (MapFragment, ZoneMapActivity, MyTestMapActivity).
 */
package com.amap.api.location;

import android.location.LocationListener;

/**
 * Receives the fixes asked for with LocationManagerProxy.requestLocationData.
 */
public interface AMapLocationListener extends LocationListener {

	/** A fix, in AMap (GCJ-02) coordinates; getAMapException().getErrorCode() is 0 when it is good. */
	void onLocationChanged(AMapLocation location);
}
