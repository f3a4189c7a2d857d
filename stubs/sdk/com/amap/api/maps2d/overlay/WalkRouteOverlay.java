/*
 * Stand-in for com.amap.api.maps2d.overlay.WalkRouteOverlay, which came as source with AMap's demo and is in no
 * SDK jar: draws a walking path (com.amap.api.services.route.WalkPath) on the served map2d AMap as one polyline
 * through its legs, with a start and an end marker (MapFragment, LocationResponseListener).
 */
package com.amap.api.maps2d.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * A walking path on the map.
 */
public class WalkRouteOverlay {

	/** Width of the path line in pixels. */
	private static final float LINE_WIDTH = 12f;

	/** Colour of the path line. */
	private static final int LINE_COLOR = Color.argb(200, 0, 150, 255);

	/** Space kept around the path by zoomToSpan, in pixels. */
	private static final int SPAN_PADDING = 50;

	private final AMap map;

	private final WalkPath path;

	private final LatLng start;

	private final LatLng end;

	private final List<Marker> markers = new ArrayList<Marker>();

	private final List<Polyline> lines = new ArrayList<Polyline>();

	/**
	 * @param context the map's context
	 * @param map the map to draw on
	 * @param path the path to draw
	 * @param start where the walk starts
	 * @param end where it ends
	 */
	public WalkRouteOverlay(Context context, AMap map, WalkPath path, LatLonPoint start, LatLonPoint end) {
		this.map = map;
		this.path = path;
		this.start = toLatLng(start);
		this.end = toLatLng(end);
	}

	/** Draws the path line and the start and end markers. */
	public void addToMap() {
		PolylineOptions line = new PolylineOptions().width(LINE_WIDTH).color(LINE_COLOR);
		line.add(start);
		for (LatLng point : pathPoints()) {
			line.add(point);
		}
		line.add(end);
		lines.add(map.addPolyline(line));

		markers.add(map.addMarker(new MarkerOptions().position(start).title("起点")
				.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))));
		markers.add(map.addMarker(new MarkerOptions().position(end).title("终点")
				.snippet("步行" + Math.round(path.getDistance()) + "米，约" + ((path.getDuration() + 59) / 60) + "分钟")
				.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
	}

	/** Takes off the map what addToMap drew. */
	public void removeFromMap() {
		for (Marker marker : markers) {
			marker.remove();
		}
		markers.clear();
		for (Polyline line : lines) {
			line.remove();
		}
		lines.clear();
	}

	/** Moves the camera so that the whole path shows. */
	public void zoomToSpan() {
		LatLngBounds.Builder bounds = LatLngBounds.builder();
		bounds.include(start);
		bounds.include(end);
		for (LatLng point : pathPoints()) {
			bounds.include(point);
		}
		map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), SPAN_PADDING));
	}

	/** Every point of the path's legs, in order. */
	private List<LatLng> pathPoints() {
		List<LatLng> points = new ArrayList<LatLng>();
		if (path != null && path.getSteps() != null) {
			for (WalkStep step : path.getSteps()) {
				for (LatLonPoint point : step.getPolyline()) {
					points.add(toLatLng(point));
				}
			}
		}
		return points;
	}

	private static LatLng toLatLng(LatLonPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}
}
