/*
 * Map test screen that places ten sample markers, a circle and the device location on an AMap 2D
 * map. onCreate hands the saved state to the MapView and then runs setupMap, and later lifecycle
 * callbacks are forwarded to the MapView. The activity is its own location source: the map calls
 * activate to start network location updates, onLocationChanged forwards each good fix to the
 * map's listener, and deactivate, also called from onPause, stops and frees the location manager.
 * Marker info windows come from InfoWindowHolder, which caches the inflated view on each marker.
 */
package com.talriza.app.childguard_v2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.InfoWindowAdapter;
import com.amap.api.maps2d.AMap.OnInfoWindowClickListener;
import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.ViewFinder;
import com.talriza.kit.utils.util.Out;

@SuppressLint("HandlerLeak")
public class MyTestMapActivity extends BaseActivity implements AMapLocationListener, InfoWindowAdapter, OnInfoWindowClickListener, OnMarkerClickListener, LocationSource {
	private MapView mapView;
	private AMap aMap;
	private LocationSource.OnLocationChangedListener locationListener;
	private LocationManagerProxy locationManager;
	/**
	 * This receives the drawn circle as its message object half a second after setupMap runs.
	 */
	Handler handler = new CircleFadeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_testmap);
		mapView = (MapView) findViewById(R.id.map);
		// The MapView must get onCreate with the saved state before getMap is called in setupMap.
		mapView.onCreate(savedInstanceState);
		setupMap();
	}

	private void setupMap() {
		// The null check makes the markers, circle and listeners get set up only once per
		// activity.
		if (aMap == null) {
			aMap = mapView.getMap();
			LatLng curPoint = new LatLng(36.176683, 120.414362);
			for (int i = 0; i < 10; i++) {
				// Each marker is shifted one degree north and east from the previous one, so for i
				// = 3 it sits at 39.176683, 123.414362.
				LatLng point = new LatLng(36.176683 + 1 * i, 120.414362 + 1 * i);
				MarkerOptions mo = new MarkerOptions();
				mo.position(point);
				mo.title("儿童卫士");
				mo.snippet("Example Corp");
				mo.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
				aMap.addMarker(mo);
			}
			// The camera starts centered on the first marker at zoom 14, with 30 degrees tilt and
			// 30 degrees bearing.
			CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(curPoint, 14, 30, 30));
			aMap.moveCamera(cu);
			aMap.setOnMarkerClickListener(this);
			aMap.setInfoWindowAdapter(this);
			aMap.setOnInfoWindowClickListener(this);
			aMap.setLocationSource(this);
			aMap.getUiSettings().setScaleControlsEnabled(true);

			aMap.setLocationSource(this);// 设置定位监听
			aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

			// The radius is in meters, so the circle reaches 4 km from the start point. The fill
			// is white with a low alpha, because parseColor reads eight hex digits with the alpha
			// first.
			CircleOptions circleOptions = new CircleOptions().center(curPoint).radius(4000).strokeColor(Color.BLUE).fillColor(Color.parseColor("#3effffff"))
			.strokeWidth(3); // 边框 线宽
			Circle circle = aMap.addCircle(circleOptions);

			// The what, arg1 and arg2 values are all 0, and the circle travels as obj.
			Message msg = handler.obtainMessage(0, 0, 0, circle);
			handler.sendMessageDelayed(msg, 500);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stopping location updates here keeps the manager from reporting fixes while the screen
		// is paused.
		deactivate();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Both adapter methods return the same cached view for a marker, and its three text rows
		// are reset to placeholder labels on each call.
		InfoWindowHolder holder = InfoWindowHolder.obtain(this, marker);
		Out.info("getInfoContents : " + marker.getPosition());
		return holder.view;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		InfoWindowHolder holder = InfoWindowHolder.obtain(this, marker);
		Out.info("getInfoWindow : " + marker.getPosition());
		return holder.view;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		Out.info("onInfoWindowClick:" + marker.getPosition().toString());
	}

	public static class InfoWindowHolder extends ViewFinder {
		TextView tv01, tv02, tv03;

		/**
		 * The first call inflates layout_info and stores it on the marker with setObject, so later
		 * calls reuse that view. A new holder is still built each time.
		 */
		public static InfoWindowHolder obtain(Context context, Marker marker) {
			View view = (View) marker.getObject();
			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.layout_info, null);
				marker.setObject(view);
			}
			return new InfoWindowHolder(view);
		}

		public InfoWindowHolder(View view) {
			super(view);
			tv01 = findTextView(R.id.tv01);
			tv02 = findTextView(R.id.tv02);
			tv03 = findTextView(R.id.tv03);

			tv01.setText("tv01");
			tv02.setText("tv02");
			tv03.setText("tv03");
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Out.info("onMarkerClick:" + marker.getPosition());
		// Returning false leaves the map's default marker click handling in place.
		return false;
	}

	/**
	 * 此方法已经废弃
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	/**
	 * 此方法已经废弃
	 */
	@Override
	public void onProviderDisabled(String provider) {
	}

	/**
	 * 此方法已经废弃
	 */
	@Override
	public void onProviderEnabled(String provider) {
	}

	/**
	 * 此方法已经废弃
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		locationListener = listener;
		// The manager is created and registered only once, so a second activate just replaces the
		// listener. Updates come from the network provider at most every 60,000 ms or after 10 m
		// of movement.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			// 第一个参数是定位provider，第二个参数是时间间隔（毫秒），第三个参数距离间隔单位是米，第四个参数是定位监听者
			locationManager.requestLocationData(LocationProviderProxy.AMapNetwork, 60 * 1000, 10, this);
		}
	}

	@Override
	public void deactivate() {
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		// Setting the manager to null lets the next activate register again from scratch.
		locationManager = null;
	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// Fixes are dropped once deactivate has cleared the listener, and a nonzero AMap error
		// code is only logged.
		if (locationListener != null && aLocation != null) {
			if (aLocation != null && aLocation.getAMapException().getErrorCode() == 0) {
				locationListener.onLocationChanged(aLocation);// 显示系统小蓝点
			} else {
				Log.e("AmapErr", "Location ERR:" + aLocation.getAMapException().getErrorCode());
			}
		}
	}

}
