/*
 * Map screen that shows the current member's last reported position and lets the user locate
 * themselves and walk there. onCreateView inflates the layout once, sets up the map and calls
 * refreshUserInfo, which wires the buttons to this package's listener classes and posts the
 * lastmapgps request. LocationResponseListener then writes userMaps, destination and the labels
 * back into this fragment. locateSelf restarts self-location through the LocationSource callbacks.
 * Each successful fix replaces the start marker and, when navigating and a destination are both
 * set, requests a walk route that onWalkRouteSearched draws.
 */
package com.talriza.app.childguard_v2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.RegisterActivity;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseMapFragment;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.app.childguard_v2.bean.Usermaps;
import com.talriza.app.childguard_v2.net.CoordinateUtils;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.util.Out;

/**
 * Implements the map SDK's location, info-window, marker and route-search callbacks itself, so
 * loadMap and activate register this object directly.
 */
public class MapFragment extends BaseMapFragment 
implements AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener,LocationSource ,RouteSearch.OnRouteSearchListener{

	/**
	 * Static slot: getInstance fills it on first use, and onCreate overwrites it with whichever
	 * instance the system creates.
	 */
	public static MapFragment instance = null;
	Button locationImeiButton;
	Button locationUserButton;
	Button schoolCheckButton;
	Button callButton;
	Button navButton;
	TextView locationText;
	TextView timeText;
	private RouteSearch routeSearch;
	private LocationManagerProxy locationManager;
	LocationSource.OnLocationChangedListener locationListener;
	ImageButton navigationButton;
	private int walkMode = 0;
	private WalkRouteResult walkResult = null;
	/**
	 * Set by the navigation buttons and cleared by each lastmapgps response; while it is true,
	 * every successful fix with a destination set plans a walk route.
	 */
	boolean navigating = false;
	Usermaps userMaps = null;
	Member member = null;
	/**
	 * Route target, derived from userMaps in the response handler; route planning waits until it
	 * is non-null.
	 */
	LatLng destination = null;
	LatLng currentPosition = null;
	Response.Listener<VWResponse> responseListener = new LocationResponseListener(this);
	/**
	 * Start marker for the device's own position; it is replaced on each fix and removed by the
	 * response handler.
	 */
	Marker marker = null;
	View.OnClickListener infoClickListener = new InfoClickListener(this);
	WalkRouteOverlay walkOverlay = null;
	public static MapFragment getInstance()
	{
		if (instance == null)
		{
			instance = new MapFragment();
		}
		return instance;
	}
	
	/**
	 * Installs the title bar handlers and all button listeners, picks the boy or girl icon from
	 * the member's sex, then requests the last location. Without mainActivity it only toasts and
	 * starts RegisterActivity; when app.getMember is null it does the same and also finishes the
	 * activity.
	 */
	public void refreshUserInfo()
	{
		if (mainActivity==null) {
			CustomToast.showText(activityContext, app.getString(R.string.unusualNewLogin));
			getActivity().startActivity(new Intent(getActivity(), RegisterActivity.class));
		}
		else {
			mainActivity.resetTopBar();
			mainActivity.titleBar.setSettingIcon(R.drawable.topbt_setting_selector);
			mainActivity.titleBar.setSettingClickListener(new SettingClickListener(this));
			mainActivity.titleBar.userButton.setBackgroundResource(R.drawable.topbt_user_selector);
			mainActivity.titleBar.setUserClickListener(new AllUserClickListener(this));
			if (app.getMember() == null) {
				CustomToast.showText(activityContext, app.getString(R.string.unusualNewLogin));
				getActivity().startActivity(new Intent(activityContext, RegisterActivity.class));
				getActivity().finish();
			} else {
				member = app.getMember();
				String sex = member.getSex();
				// A sex value matching neither txnan nor txnv leaves defaultIconRes and the
				// activity style unchanged.
				if (app.getString(R.string.txnan).equals(sex)) {
					defaultIconRes = R.drawable.icon_boy;
					if (mainActivity!=null) {
						mainActivity.setBoyStyle(true);
					}
				} else if (app.getString(R.string.txnv).equals(sex)) {
					defaultIconRes = R.drawable.icon_girl;
					if (mainActivity!=null) {
						mainActivity.setBoyStyle(false);
					}
				}
				schoolCheckButton.setVisibility(member.isHaveRFID()?View.VISIBLE:View.GONE);
				locationUserButton.setOnClickListener(new LocateUserClickListener(this));
				locationImeiButton.setOnClickListener(new LocateImeiClickListener(this));
				schoolCheckButton.setOnClickListener(new SchoolCheckClickListener(this));
				callButton.setOnClickListener(new CallClickListener(this));
				navigationButton.setOnClickListener(new LocationClickListener(this));
				navButton.setOnClickListener(new NavClickListener(this));
				requestLastLocation();
			}
		}
	}

	/**
	 * Re-reads the member from app on each call; app.getMember must be non-null here, which
	 * refreshUserInfo checks before its own call.
	 */
	public void requestLastLocation()
	{
		member = app.getMember();
		postLastMapGps(member.getUserhuiyuanid() + "");
	}
	
	/**
	 * Converts both points to LatLonPoint and starts an asynchronous search; onWalkRouteSearched
	 * receives the result and hides the progress shown here.
	 */
	private void planWalkRoute(LatLng from, LatLng to){
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(from.latitude,from.longitude), new LatLonPoint(to.latitude, to.longitude));
		RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, walkMode);
		routeSearch.calculateWalkRouteAsyn(query);
		mainActivity.showProgress();
	}
	
	/**
	 * Posts the id and token to baseUrl + /childmap/lastmapgps; successful replies reach
	 * responseListener, which dismisses the loading dialog and the progress shown here.
	 */
	private void postLastMapGps(String userhuiyuanid){
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setUrl(AppConfig.baseUrl + "/childmap/lastmapgps");
		request.addParam("huiyuanid", userhuiyuanid).addParam("token", app.getToken());
		request.setVListener(responseListener);
		request.setTag(10);
		GsonRequest netRequest = new GsonRequest(request, errorListener);
		// 请求队列中加入请求
		requestQueue2.addRequest(netRequest);
		showLoading(app.getString(R.string.txzhengzaijiazai));
		mainActivity.showProgress();
	}
	
	/**
	 * Adds this fragment's marker, info-window and location-source hooks to the base map setup,
	 * hides the built-in my-location button and creates the RouteSearch that planWalkRoute needs.
	 */
	@Override
	public void loadMap()
	{
		super.loadMap();
		map.setOnMarkerClickListener(this);
		map.setInfoWindowAdapter(this);
		map.setOnInfoWindowClickListener(this);
		map.getUiSettings().setScaleControlsEnabled(true);
		map.getUiSettings().setZoomGesturesEnabled(true);
		map.getUiSettings().setMyLocationButtonEnabled(false);
		map.setLocationSource(this); // 设置定位监听
		routeSearch = new RouteSearch(activityContext);
		routeSearch.setRouteSearchListener(this);
		moveCamera(CoordinateUtils.defaultLatLng);
	}
	
	/**
	 * deactivate nulls locationManager, so the next activate call builds a new manager and
	 * requests updates again; onLocationChanged hides the progress shown here.
	 */
	public void locateSelf(){
		deactivate();
		map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false   
		map.getMyLocation();
		map.getUiSettings().setMyLocationButtonEnabled(false);
		mainActivity.showProgress();
	}
	
	/**
	 * Registers this instance as the static one and caches the activity; rootView is reset so this
	 * instance's onCreateView inflates afresh.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = null;
		instance = this;
		activityContext = getActivity();
		MapFragment.getInstance();
	}

	/**
	 * Builds the view only while rootView is null; later calls return the same view without
	 * rerunning map setup or refreshUserInfo.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group,
			Bundle savedInstanceState)
	{
		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.fragment_map, group, false);
			navigationButton = (ImageButton) findViewById(R.id.btn_navigation);
			locationImeiButton = (Button) findViewById(R.id.btn_location_imei);
			locationUserButton = (Button) findViewById(R.id.btn_location_user);
			schoolCheckButton = (Button) findViewById(R.id.btn_school_check);
			callButton = (Button) findViewById(R.id.btn_call);
			navButton = (Button) findViewById(R.id.btn_nav);
			locationText = (TextView)findViewById(R.id.tv_location);
			timeText = (TextView)findViewById(R.id.tv_time);
			initMapFragment();
			loadMap();
			refreshUserInfo();
		}
		return rootView;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	@Override
	public void onResume()
	{
		super.onResume();		
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy()
	{
		dismissLoading();
		if (mainActivity!=null) {
			mainActivity.hideProgress();
		}
		deactivate();
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	

	//-----------location listeners----------//
	@Override
	public void onLocationChanged(Location location) {
		Out.infoWithTag("->", "onLocationChanged:" + location);
	}

	@Override
	public void onProviderDisabled(String provider) {
		Out.info("onProviderDisabled:"+provider);
	}

	@Override
	public void onProviderEnabled(String provider) {
		Out.info("onProviderEnabled:"+provider);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Out.info("onStatusChanged:"+provider);	
	}
	
	/**
	 * A fix with error code 0 becomes currentPosition and replaces the start marker; other codes
	 * are only logged. The progress from locateSelf is hidden after either branch.
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		Out.infoWithTag(">>", "onLocationChanged:"+location.getLatitude()+","+location.getLongitude());
		if (location != null) {
			if (location.getAMapException().getErrorCode() == 0) {
				currentPosition = new LatLng(location.getLatitude(), location.getLongitude());
				if (marker!=null) {
					marker.remove();
				}
				marker = addMarkerWithIcon(currentPosition, R.drawable.map_step_start);
				// navigating stays true until the next lastmapgps response, so every further fix
				// plans the route again.
				if (currentPosition!=null&&destination!=null&&navigating) {
					planWalkRoute(currentPosition, destination);
				}
			} else {
				//显示错误信息		
				Log.e("AmapErr", "Location ERR:"+location.getAMapException().getErrorCode());
			}
		}
		mainActivity.hideProgress();
	}
	/**
	 * Creates the manager only when none exists and requests "lbs" updates every 60 * 1000 ms or
	 * 10 m, delivered to onLocationChanged.
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		locationListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(activityContext);
			locationManager.requestLocationData("lbs", 60 * 1000, 10, this);
		}
	}

	/**
	 * Nulls both fields, so a second call, or a call before activate, does nothing beyond that.
	 */
	@Override
	public void deactivate() {
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		locationManager = null;
	}

	/**
	 * For markers whose position is a key in usermapsByPosition, it toggles the info window and
	 * returns false, leaving the map's default handling in place. For any other marker, it hides
	 * the window and returns true to consume the click.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		Out.info("onMarkerClick:"+marker.getPosition().toString());
		boolean result = false;
		if (usermapsByPosition.containsKey(marker.getPosition())) {
			Out.debug("has this mark");
			if (marker.isInfoWindowShown()) {
				marker.hideInfoWindow();
			} else {
				marker.showInfoWindow();
			}
			result = false;
		} else {
			Out.debug("can't find this mark");
			marker.hideInfoWindow();
			result = true;
		}
		return result;
	}
	
	@Override
	public void onInfoWindowClick(Marker marker)
	{
		Out.info("onInfoWindowClick:"+marker.getPosition().toString());
		marker.hideInfoWindow();
	}
	
	@Override
	public View getInfoContents(Marker marker)
	{
		View v = null;
		Usermaps userMaps = usermapsByPosition.get(marker.getPosition());
		
		if (userMaps != null) {
			v = com.talriza.app.childguard_v2.marker.MarkerInfoWindow.create(
					activityContext, marker, userMaps.getGps()).v;
		}
		return v;
	}

	/**
	 * A non-null view replaces the whole window; positions missing from usermapsByPosition give
	 * null from both adapter methods, so the map's default window is used.
	 */
	@Override
	public View getInfoWindow(Marker marker)
	{
		View v = null;
		Usermaps userMaps = usermapsByPosition.get(marker.getPosition());
		if (userMaps != null) {
			v = com.talriza.app.childguard_v2.marker.MarkerInfoWindow.create(
					activityContext, marker, userMaps.getGps()).v;
		}
		return v;
	}

	//-------route listeners---------//
	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
	}

	/**
	 * Code 0 with at least one path draws the first path after map.clear(), which also removes
	 * every other marker and overlay. Code 0 with no path, 27, 32 and any other code each show
	 * their own toast, the last with the code appended.
	 */
	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
		if (rCode == 0) {
			if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
				walkResult = result;
				WalkPath walkPath = walkResult.getPaths().get(0);
				map.clear();
				walkOverlay = new WalkRouteOverlay(activityContext, map, walkPath,
						walkResult.getStartPos(), walkResult.getTargetPos());
				walkOverlay.removeFromMap();
				walkOverlay.addToMap();
				walkOverlay.zoomToSpan();
			} else {
				CustomToast.showText(activityContext, app.getString(R.string.txnolujing));
			}
		} else if (rCode == 27) {
			CustomToast.showText(activityContext, app.getString(R.string.txintneterror));
		} else if (rCode == 32) {
			CustomToast.showText(activityContext, app.getString(R.string.txkeyerror));
		} else {
			CustomToast.showText(activityContext, app.getString(R.string.txqitaerror)+rCode);
		}
		mainActivity.hideProgress();
	}
}
