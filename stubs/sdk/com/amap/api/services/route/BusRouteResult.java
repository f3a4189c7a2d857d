/*
 * Stand-in for com.amap.api.services.route.BusRouteResult of the old AMap search API: answer of a transit route
 * search. The app asks none; it only appears in RouteSearch.OnRouteSearchListener.onBusRouteSearched, which
 * MapFragment leaves empty.
 */
package com.amap.api.services.route;

/**
 * Answer of a transit route search (never produced here).
 */
public class BusRouteResult {
}
