/*
 * Stand-in for com.amap.api.services.route.WalkStep of the old AMap search API: one leg of a walking path, drawn
 * by WalkRouteOverlay.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * A straight leg of a walk.
 */
public class WalkStep {

	private final List<LatLonPoint> polyline;

	private final float distance;

	public WalkStep(List<LatLonPoint> polyline, float distance) {
		this.polyline = polyline;
		this.distance = distance;
	}

	/** Points of the leg, first to last. */
	public List<LatLonPoint> getPolyline() {
		return polyline;
	}

	/** Length in metres. */
	public float getDistance() {
		return distance;
	}
}
