/*
 * Stand-in for com.amap.api.services.route.WalkPath of the old AMap search API: a walking path between two
 * points (MapFragment draws the first path of a WalkRouteResult with WalkRouteOverlay).
 */
package com.amap.api.services.route;

import java.util.List;

/**
 * A walk: its legs, length and time.
 */
public class WalkPath {

	private final List<WalkStep> steps;

	private final float distance;

	private final long duration;

	public WalkPath(List<WalkStep> steps, float distance, long duration) {
		this.steps = steps;
		this.distance = distance;
		this.duration = duration;
	}

	public List<WalkStep> getSteps() {
		return steps;
	}

	/** Length in metres. */
	public float getDistance() {
		return distance;
	}

	/** Walking time in seconds. */
	public long getDuration() {
		return duration;
	}
}
