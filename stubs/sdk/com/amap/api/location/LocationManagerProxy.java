/*
 * Stand-in for com.amap.api.location.LocationManagerProxy of the old AMap location SDK (1.x): repeated fixes
 * of this phone for an AMapLocationListener (MapFragment, ZoneMapActivity, MyTestMapActivity). Hands on to
 * Android's LocationManager: "lbs" (LocationProviderProxy.AMapNetwork) is the network provider, other names
 * are Android provider names; each fix is converted from GPS to AMap coordinates with CoordinateConvert.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.location.core.AMapLocException;
import com.amap.api.location.core.CoordinateConvert;
import com.amap.api.location.core.GeoPoint;

import java.util.HashMap;
import java.util.Map;

/**
 * Location updates in AMap coordinates, delivered on the main thread.
 */
public class LocationManagerProxy {

	private static final String TAG = "LocationManagerProxy";

	private static LocationManagerProxy instance = null;

	private final LocationManager locationManager;

	/** The Android listener registered for each AMap listener. */
	private final Map<AMapLocationListener, LocationListener> registered = new HashMap<AMapLocationListener, LocationListener>();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private LocationManagerProxy(Context context) {
		locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	/** The proxy of this app; a new one after destroy. */
	public static synchronized LocationManagerProxy getInstance(Context context) {
		if (instance == null) {
			instance = new LocationManagerProxy(context);
		}
		return instance;
	}

	/**
	 * Asks for fixes from the provider at most every minTime ms or minDistance metres. The last known fix of
	 * the provider, if any, is delivered first.
	 *
	 * @param provider "lbs" or an Android provider name
	 */
	public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		final String androidProvider = LocationProviderProxy.AMapNetwork.equals(provider)
				? LocationManager.NETWORK_PROVIDER : provider;
		removeUpdates(listener);
		LocationListener relay = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(toAMap(location));
			}

			@Override
			public void onStatusChanged(String name, int status, Bundle extras) {
				listener.onStatusChanged(name, status, extras);
			}

			@Override
			public void onProviderEnabled(String name) {
				listener.onProviderEnabled(name);
			}

			@Override
			public void onProviderDisabled(String name) {
				listener.onProviderDisabled(name);
			}
		};
		final Location last;
		try {
			locationManager.requestLocationUpdates(androidProvider, minTime, minDistance, relay, Looper.getMainLooper());
			registered.put(listener, relay);
			last = locationManager.getLastKnownLocation(androidProvider);
		} catch (SecurityException e) {
			Log.e(TAG, "no location permission", e);
			deliverLater(listener, null, new AMapLocation(androidProvider,
					new AMapLocException(AMapLocException.ERROR_CODE_PERMISSION, e.getMessage())));
			return;
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "no provider " + androidProvider, e);
			deliverLater(listener, null, new AMapLocation(androidProvider,
					new AMapLocException(AMapLocException.ERROR_CODE_NO_PROVIDER, e.getMessage())));
			return;
		}
		if (last != null) {
			deliverLater(listener, relay, toAMap(last));
		}
	}

	/** Stops the fixes for this listener. */
	public void removeUpdates(AMapLocationListener listener) {
		LocationListener relay = registered.remove(listener);
		if (relay != null) {
			locationManager.removeUpdates(relay);
		}
	}

	/** Stops every listener's fixes and lets go of this proxy. */
	public void destroy() {
		for (LocationListener relay : registered.values()) {
			locationManager.removeUpdates(relay);
		}
		registered.clear();
		synchronized (LocationManagerProxy.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}

	/**
	 * Delivers a fix after the current call returns, as a located fix would arrive; a fix of a registration
	 * (relay not null) only while that registration lasts.
	 */
	private void deliverLater(final AMapLocationListener listener, final LocationListener relay, final AMapLocation fix) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (relay == null || registered.get(listener) == relay) {
					listener.onLocationChanged(fix);
				}
			}
		});
	}

	/** The device fix (GPS coordinates) in AMap coordinates. */
	private static AMapLocation toAMap(Location fix) {
		GeoPoint point = CoordinateConvert.fromGpsToAMap(fix.getLatitude(), fix.getLongitude());
		return new AMapLocation(fix, point.getLatitudeE6() * 1e-6, point.getLongitudeE6() * 1e-6);
	}
}
