/*
 * Stand-in for com.amap.api.services.geocoder.GeocodeSearch of the old AMap search API: finds the point of a
 * place name (ZoneMapActivity.ZoneEditor.searchAddress). Instead of AMap's servers it looks the name up in the
 * stand-in's place list (com.amap.api.services.PlaceList) and answers on the main thread with code 0.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.PlaceList;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Geocoding searches.
 */
public class GeocodeSearch {

	/** Told the answers of the searches. */
	public interface OnGeocodeSearchListener {

		/** Answer of a reverse geocoding; rCode 0 when answered. */
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		/** Answer of a geocoding; rCode 0 when answered (the list is then empty when nothing was found). */
		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * Looks for the query's name within its city; the listener is told the places later on the main thread.
	 */
	public void getFromLocationNameAsyn(GeocodeQuery query) {
		List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
		for (PlaceList.Place place : PlaceList.find(query.getLocationName(), query.getCity())) {
			found.add(new GeocodeAddress(place.address, new LatLonPoint(place.latitude, place.longitude)));
		}
		final GeocodeResult result = new GeocodeResult(found);
		final OnGeocodeSearchListener target = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onGeocodeSearched(result, 0);
				}
			}
		});
	}
}
