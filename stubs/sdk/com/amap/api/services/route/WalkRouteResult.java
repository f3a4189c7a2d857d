/*
 * Stand-in for com.amap.api.services.route.WalkRouteResult of the old AMap search API: answer of a walking route
 * search (MapFragment.onWalkRouteSearched).
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * The walking paths found between two points.
 */
public class WalkRouteResult {

	private final LatLonPoint startPos;

	private final LatLonPoint targetPos;

	private final List<WalkPath> paths;

	public WalkRouteResult(LatLonPoint startPos, LatLonPoint targetPos, List<WalkPath> paths) {
		this.startPos = startPos;
		this.targetPos = targetPos;
		this.paths = paths;
	}

	public List<WalkPath> getPaths() {
		return paths;
	}

	public LatLonPoint getStartPos() {
		return startPos;
	}

	public LatLonPoint getTargetPos() {
		return targetPos;
	}
}
