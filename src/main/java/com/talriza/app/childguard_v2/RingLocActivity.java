/*
 * Shows one fence location on an AMap 2D map. RingLocTitleHolder builds the title bar and looks up
 * mapView, which has to happen before mapView.onCreate and initMapIfNeeded. The fence comes from
 * the Intent extra "ring", and the marker icon is chosen from the member's sex. drawRing adds the
 * marker and moves to it at zoom 14. Info windows are built by looking up the tapped marker's
 * position in gpsMarkers.
 */
package com.talriza.app.childguard_v2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.talriza.app.childguard_v2.base.MapActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.app.childguard_v2.bean.Usermaps;
import com.talriza.app.childguard_v2.bean.mapgps;
import com.talriza.app.childguard_v2.bean.userjianhuquyu;
import com.talriza.app.childguard_v2.marker.MarkerInfoWindow;
import com.talriza.app.childguard_v2.net.CoordinateUtils;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

import java.util.ArrayList;

/**
 * 围栏轨迹界面
 * 
 */
public class RingLocActivity extends MapActivity implements
		AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener,
		AMap.OnMarkerClickListener {

	mapgps ring;
	ArrayList<mapgps> rings = new ArrayList<mapgps>();

	LatLng center = null;
	userjianhuquyu area = null;
	Usermaps maps = null;
	Member member = null;
	RingLocTitleHolder titleHolder = null;
	Circle fenceCircle = null;
	LatLng lastPosition = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_ringloc);
		// The holder assigns mapView, so it has to be created before mapView.onCreate on the next
		// line.
		titleHolder = new RingLocTitleHolder(this);
		mapView.onCreate(savedInstanceState);
		// Sets up the map and moves to the default position; drawRing later moves the camera to
		// the fence.
		this.initMapIfNeeded();
		ring = (mapgps) getIntent().getSerializableExtra("ring");
		member = appHolder3.getMember();
		// If the sex matches neither string, the inherited defaultIcon stays unchanged.
		String sex = member.getSex();
		if (appHolder3.getString(R.string.txnan).equals(sex)) {
			defaultIcon = R.drawable.icon_boy;
		} else if (appHolder3.getString(R.string.txnv).equals(sex)) {
			defaultIcon = R.drawable.icon_girl;
		}
		// Runs last, after the map listeners and the icon are set.
		drawRing();
	}

	/**
	 * 在地图上显示围栏位置
	 */
	private void drawRing() {
		addGpsMarker(ring);
		moveToGps(ring, 14);
	}

	@Override
	public void initMapIfNeeded() {
		// The base method runs first so aMap exists before the listeners are attached.
		super.initMapIfNeeded();
		aMap.setOnMarkerClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.getUiSettings().setScaleControlsEnabled(true);
		moveCamera(CoordinateUtils.defaultLatLng);
	}

	@Override
	public View getInfoContents(Marker marker) {
		View view = null;
		// Only markers whose position is a key in gpsMarkers get a custom view; others return
		// null, so the map falls back to its default window.
		if (gpsMarkers.containsKey(marker.getPosition())) {
			mapgps gps = gpsMarkers.get(marker.getPosition());
			view = MarkerInfoWindow.create(context, marker, gps).v;
		}
		return view;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		View view = null;
		if (gpsMarkers.containsKey(marker.getPosition())) {
			mapgps gps = gpsMarkers.get(marker.getPosition());
			view = MarkerInfoWindow.create(context, marker, gps).v;
		}
		return view;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Tapping an info window just closes it.
		marker.hideInfoWindow();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false leaves the map's default marker-click handling in place.
		return false;
	}
	
	public class RingLocTitleHolder extends BaseViewHolder {

		TitleBar2 titleBar = null;

		public RingLocTitleHolder(Activity activity) {
			super(activity);
			titleBar = new TitleBar2(activity);
			titleBar.setTitle(RingLocActivity.this.appHolder3
					.getString(R.string.app_Ring));
			// Uses the outer activity's findViewById to set the inherited mapView field.
			mapView = (MapView) RingLocActivity.this.findViewById(R.id.map);
		}
	}

}
