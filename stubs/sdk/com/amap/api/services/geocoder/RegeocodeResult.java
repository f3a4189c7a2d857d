/*
 * Stand-in for com.amap.api.services.geocoder.RegeocodeResult of the old AMap search API: answer of a reverse
 * geocoding (point to address). The app asks none; it only appears in
 * GeocodeSearch.OnGeocodeSearchListener.onRegeocodeSearched, which ZoneMapActivity leaves empty.
 */
package com.amap.api.services.geocoder;

/**
 * Answer of a reverse geocoding search (never produced here).
 */
public class RegeocodeResult {
}
