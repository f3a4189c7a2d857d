/*
 * Base activity for map screens built on the AMap 2D SDK. It forwards lifecycle calls to mapView
 * only while mapView is non-null. A subclass that assigns mapView after super.onCreate therefore
 * skips its onCreate. Markers are placed by position. Positions from mapgps records go through
 * toLatLng, and the added markers and their source data are kept in maps keyed by LatLng.
 */
package com.talriza.app.childguard_v2.base;

import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.talriza.app.childguard_v2.bean.Usermaps;
import com.talriza.app.childguard_v2.bean.mapgps;
import com.talriza.app.childguard_v2.net.CoordinateUtils;
import com.talriza.childguard.R;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.StringUtils;

import java.util.HashMap;

public class MapActivity extends BaseActivity {

	public AppHolder appHolder = AppHolder.getInstance();
	public AppHolder appHolder3 = appHolder;
	public MapView mapView = null;
	public AMap aMap = null;



	/**
	 * getClass returns the runtime subclass, so this holds the concrete screen's name.
	 */
	public String className = MapActivity.this.getClass().getSimpleName();

	/**
	 * Keyed by LatLng. Two markers at the same position replace each other's entry here, while
	 * both stay on the map.
	 */
	public HashMap<LatLng, mapgps> gpsMarkers = new HashMap<LatLng, mapgps>();
	public HashMap<LatLng, Usermaps> userMarkers = new HashMap<LatLng, Usermaps>();

	public HashMap<LatLng, Marker> markers = new HashMap<LatLng, Marker>();

	public int defaultIcon = R.drawable.icon_boy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mapView != null) {
			mapView.onCreate(savedInstanceState);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
		}
	}

	public AMap getMap() {
		if (aMap == null) {
			// mapView must already be set. The AMap is fetched once and cached, but the scale and
			// zoom settings are applied again on every call.
			aMap = mapView.getMap();
		}
		if (aMap != null) {
			aMap.getUiSettings().setScaleControlsEnabled(true);
			aMap.getUiSettings().setZoomGesturesEnabled(true);
		}
		return aMap;
	}

	public void initMapIfNeeded() {

		getMap();

	}

	public void addGpsMarker(mapgps gps) {
		LatLng latlng = toLatLng(gps);
		gpsMarkers.put(latlng, gps);
		addMarker(latlng);
	}

	public void addMarker(LatLng latlng) {
		addMarkerWithOptions(latlng, defaultIcon, false);
	}

	public void addMarkerWithIcon(LatLng latlng, int iconId) {
		addMarkerWithOptions(latlng, iconId, false);
	}

	public void addMarkerWithOptions(LatLng latlng, int iconId, boolean draggable) {
		MarkerOptions options = new MarkerOptions();
		options.position(latlng);
		options.title("");
		options.icon(BitmapDescriptorFactory.fromResource(iconId));
		options.draggable(draggable);
		// getMap also fills aMap before it is used. When no map is available the marker is neither
		// drawn nor recorded.
		if (getMap() != null) {
			Marker marker = aMap.addMarker(options);
			markers.put(latlng, marker);
		}
	}

	public void moveToGps(mapgps gps, int zoom) {
		LatLng latlng = toLatLng(gps);
		moveCameraWithZoom(latlng, zoom);
	}

	public void moveCamera(LatLng latlng) {
		// Default zoom used when the caller gives none.
		int zoom = 14;
		moveCameraWithZoom(latlng, zoom);
	}

	public void moveCameraWithZoom(LatLng latlng, int zoom) {
		// The camera is placed at the given target and zoom, with a tilt and bearing of 30
		// degrees.
		CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, zoom, 30.0F, 30.0F));
		if (getMap() != null) {
			try {
				// Any exception from moveCamera is swallowed and the camera stays where it was.
				aMap.moveCamera(cameraUpdate);
			} catch (Exception e) {
			}
		}
	}

	public LatLng toLatLng(mapgps gps) {
		String sX = gps.getGooglepx();
		String sY = gps.getGooglepy();
		LatLng latlng = null;
		// When the server sends both googlepx and googlepy, they are used directly: px as
		// longitude and py as latitude. For example, px "116.39" and py "39.90" give LatLng(39.90,
		// 116.39).
		if (!StringUtils.isBlank(sX) && !StringUtils.isBlank(sY)) {
			latlng = new LatLng(Double.parseDouble(sY), Double.parseDouble(sX));
			Out.warn("使用服务器下发的google坐标");
		} else {
			String lng = gps.getLng();
			// Otherwise the raw lat and lng are parsed and passed to CoordinateUtils for
			// conversion. A non-numeric value makes parseDouble throw.
			latlng = CoordinateUtils.gpsToAmapLatLng(Double.parseDouble(gps.getLat()), Double.parseDouble(lng));
			Out.warn("使用转换后的google坐标");
		}
		return latlng;
	}

}
