/*
 * Stand-in for com.amap.api.services.route.RouteSearch of the old AMap search API: the walking route from the
 * phone to the child (MapFragment.planWalkRoute). Instead of AMap's servers it lays a path of a few straight
 * legs between the two points (half the way north/south, the whole way east/west, the rest north/south), with
 * lengths by the haversine formula and the time at walking speed, and answers on the main thread with code 0.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Route searches.
 */
public class RouteSearch {

	/** Mean radius of the earth in metres. */
	private static final double EARTH_RADIUS_M = 6371000.0;

	/** Walking speed in metres per second. */
	private static final double WALKING_SPEED_MPS = 1.2;

	/** Told the answers of the route searches; rCode 0 when answered. */
	public interface OnRouteSearchListener {

		void onBusRouteSearched(BusRouteResult result, int rCode);

		void onDriveRouteSearched(DriveRouteResult result, int rCode);

		void onWalkRouteSearched(WalkRouteResult result, int rCode);
	}

	/** Start and end of a route. */
	public static class FromAndTo {

		private final LatLonPoint from;

		private final LatLonPoint to;

		public FromAndTo(LatLonPoint from, LatLonPoint to) {
			this.from = from;
			this.to = to;
		}

		public LatLonPoint getFrom() {
			return from;
		}

		public LatLonPoint getTo() {
			return to;
		}
	}

	/** A walking route to find. */
	public static class WalkRouteQuery {

		private final FromAndTo fromAndTo;

		/** Walking mode of the query (0 = default); one kind of path is laid for every mode. */
		private final int mode;

		public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
			this.fromAndTo = fromAndTo;
			this.mode = mode;
		}

		public FromAndTo getFromAndTo() {
			return fromAndTo;
		}
	}

	private OnRouteSearchListener listener;

	public RouteSearch(Context context) {
	}

	public void setRouteSearchListener(OnRouteSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * Lays the walking path of the query; the listener is told it later on the main thread.
	 */
	public void calculateWalkRouteAsyn(WalkRouteQuery query) {
		LatLonPoint from = query.getFromAndTo().getFrom();
		LatLonPoint to = query.getFromAndTo().getTo();
		double midLatitude = (from.getLatitude() + to.getLatitude()) / 2;
		LatLonPoint corner1 = new LatLonPoint(midLatitude, from.getLongitude());
		LatLonPoint corner2 = new LatLonPoint(midLatitude, to.getLongitude());
		LatLonPoint[] points = { from, corner1, corner2, to };

		List<WalkStep> steps = new ArrayList<WalkStep>();
		float total = 0;
		for (int i = 0; i + 1 < points.length; i++) {
			float length = (float) distance(points[i], points[i + 1]);
			if (length > 0) {
				steps.add(new WalkStep(Arrays.asList(points[i], points[i + 1]), length));
				total += length;
			}
		}
		if (steps.isEmpty()) {
			// both points are the same place
			steps.add(new WalkStep(Arrays.asList(from, to), 0));
		}
		long duration = Math.round(total / WALKING_SPEED_MPS);
		List<WalkPath> paths = new ArrayList<WalkPath>();
		paths.add(new WalkPath(steps, total, duration));
		final WalkRouteResult result = new WalkRouteResult(from, to, paths);
		final OnRouteSearchListener target = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onWalkRouteSearched(result, 0);
				}
			}
		});
	}

	/** Great-circle distance in metres (haversine). */
	private static double distance(LatLonPoint a, LatLonPoint b) {
		double lat1 = Math.toRadians(a.getLatitude());
		double lat2 = Math.toRadians(b.getLatitude());
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
	}
}
