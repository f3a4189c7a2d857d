/*
 * Stand-in for com.amap.api.services.route.DriveRouteResult of the old AMap search API: answer of a driving
 * route search. The app asks none; it only appears in RouteSearch.OnRouteSearchListener.onDriveRouteSearched,
 * which MapFragment leaves empty.
 */
package com.amap.api.services.route;

/**
 * Answer of a driving route search (never produced here).
 */
public class DriveRouteResult {
}
