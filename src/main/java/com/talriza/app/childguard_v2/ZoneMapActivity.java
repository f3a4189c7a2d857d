/*
 * Map screen for creating or editing one guard zone, defined by a centre point, a radius in
 * metres, an alarm flag and an on/off status. onCreate reads the zone from the "jianhu" intent
 * extra. If present, loadZoneData fills the editor and a save updates that zone; if absent, a
 * blank zone is created and a save adds it. ZoneEditor owns the form widgets and writes each
 * change into zone, and submitZone sends zone to the server. The map shows the centre as a marker
 * inside a translucent circle. The location source takes one device fix and then stops.
 */
package com.talriza.app.childguard_v2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.MapActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.app.childguard_v2.bean.userjianhuquyu;
import com.talriza.app.childguard_v2.net.CoordinateUtils;
import com.talriza.app.childguard_v2.ui.SwitchToggle;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.ui.ViewFinder;
import com.talriza.kit.utils.util.Out;

import java.util.List;

/**
 * 监护区域地图模式界面
 */
public class ZoneMapActivity extends MapActivity implements AMapLocationListener,LocationSource{
	/**
	 * Static handle to the latest instance, set in onCreate.
	 */
	static ZoneMapActivity instance = null;
	ZoneEditor zoneEditor = null;
	userjianhuquyu zone =null;
	/**
	 * Chooses the endpoint in submitZone: add when true, update with the zone id when false.
	 */
	boolean isNew = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// The extra may be absent; null means a new zone is being created.
		zone = (userjianhuquyu) this.getIntent().getSerializableExtra("jianhu");
		this.setContentLayout(R.layout.activity_zone);
		// ZoneEditor binds views from the layout, so it must follow setContentLayout. It also
		// assigns mapView, which is why mapView.onCreate comes after it.
		zoneEditor = new ZoneEditor(this);
		mapView.onCreate(savedInstanceState);
		initMapIfNeeded();

		// 取出数据
		if (zone != null) {
			Out.info("get data id:"+zone.getJianhuquyuid());
			isNew = false;
			zoneEditor.titleBar.setTitle(appHolder3.getString(R.string.app_reviseCustody));
			// Runs after initMapIfNeeded so aMap is ready when the saved marker and circle are
			// drawn.
			loadZoneData();
		}else{
			isNew = true;
			zoneEditor.titleBar.setTitle(appHolder3.getString(R.string.app_newCustody) );
			// A blank zone gives the editor's setters an object to write into.
			zone = new userjianhuquyu();
		}
		zoneEditor.titleBar.rightButton.setVisibility(View.VISIBLE);
		zoneEditor.titleBar.rightButton.setBackgroundResource(R.drawable.topbt_save_selector);
		zoneEditor.titleBar.rightButton.setOnClickListener(new ZoneMapSaveClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses any loading dialog still open so it is not left on a destroyed window.
		zoneEditor.hideLoading();
	}

	@Override
	public void initMapIfNeeded() {
		super.initMapIfNeeded();
		// Registering this activity as the location source makes the my-location button call
		// activate and deactivate.
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.setOnMarkerClickListener(new MarkerClickListener(this));
		aMap.setOnMapClickListener(new MapClickListener(this));
		// Starts at the default position; loadZoneData later moves the camera to a saved centre.
		moveCamera(CoordinateUtils.defaultLatLng);
	}

	/**
	 * 编辑监护区的类,需要标题栏 搜索View 和 编辑栏
	 */
	public class ZoneEditor extends ViewFinder implements GeocodeSearch.OnGeocodeSearchListener {
		/**
		 * 编辑栏
		 */
		public LinearLayout editLayout = null;
		public EditText zoneNameEdit = null;
		/**
		 * 安全区/报警区切换
		 */
		public SwitchToggle switchPanel = null;
		/**
		 * 地点搜索框
		 */
		public AutoCompleteTextView searchView = null;
		/**
		 * 中心和基准坐标
		 */
		LatLng center = null;

		/**
		 * The zone circle on the map. It is null until setRadius runs with a centre set, and it is
		 * reset to null when a search clears the map.
		 */
		Circle circle = null;

		public SeekBar radiusBar = null;
		public RadioGroup stateGroup = null;
		/**
		 * Radius in metres, 500 by default; the seek bar limits it to 0–3000.
		 */
		int radius = 500;
		/**
		 * Value 1 gives the red alarm style, and any other value gives the green style.
		 */
		int alarmFlag = 0;
		TitleBar2 titleBar = null;
		public TextView radiusText = null;
		Dialog loadingDialog = null;
		List<Tip> tips = null;
		GeocodeSearch geocodeSearch = null;
		Response.Listener<VWResponse> saveListener = new SettingsResponseListener(this);
		Response.ErrorListener saveErrorListener = new ZoneMapErrorListener(this);

		public ZoneEditor(Activity activity) {
			super(activity);
			titleBar = new TitleBar2(activity);
			searchView = (AutoCompleteTextView) findView(R.id.acsearch);
			searchView.setOnItemClickListener(new TipItemClickListener(this));
			searchView.addTextChangedListener(new InputTipsWatcher(this));

			// Assigns the outer activity's mapView field, which onCreate uses right after this
			// constructor returns.
			mapView = (MapView) findViewById(R.id.map);

			editLayout = (LinearLayout) findView(R.id.rl_edit);

			zoneNameEdit = findEditText(R.id.et_zone_name);
			radiusBar = (SeekBar) findView(R.id.seb_r);
			// The bar's progress is the radius in metres, so this caps the radius at 3000.
			radiusBar.setMax(3000);
			LinearLayout panelLayout = (LinearLayout) findViewById(R.id.chb_isan);
			TextView leftText = (TextView) findViewById(R.id.textLeft);
			TextView rightText = (TextView) findViewById(R.id.textRight);
			switchPanel = new SwitchToggle(this.activity, panelLayout, leftText, rightText);
			stateGroup = (RadioGroup) findViewById(R.id.rgp_state);
			radiusText = (TextView) findViewById(R.id.tv_r);

			radiusBar.setOnSeekBarChangeListener(new RadiusSeekListener(this));
			switchPanel.setOnToggleChangedListener(new ZoneToggleListener(this));
			stateGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
		}

		/**
		 * Geocodes the chosen input tip by its name within its adcode area, using a new
		 * GeocodeSearch each call. The answer arrives in onGeocodeSearched, which also hides the
		 * loading dialog shown here.
		 */
		public void searchAddress(Tip tip) {
			//地址搜索
			showLoading();
			geocodeSearch = new GeocodeSearch(activity);
			geocodeSearch.setOnGeocodeSearchListener(this);
			GeocodeQuery query = new GeocodeQuery(tip.getName(), tip.getAdcode());
			geocodeSearch.getFromLocationNameAsyn(query);
		}

		/**
		 * Writes the name to both the text field and the zone so they stay in step.
		 */
		public void setZoneName(String name) {
			zoneNameEdit.setText(name);
			zone.setMingcheng(name);
		}


		// 设置半径
		public void setRadius(int r) {
			// Applies r to the radius field, label, seek bar, circle and the zone's banjing. For
			// example, r = 800 gives a label made of "R", the R string, "800" and the m string.
			Out.info("**************************");
			Out.info("setRadius:"+r);
			Out.info("**************************");
			radius = r;
			radiusText.setText("R"+appHolder3.getString(R.string.R)+r+appHolder3.getString(R.string.m));
			radiusBar.setProgress(r);
			if (center != null) {
				// The circle is created only once a centre exists; without one, the radius is only
				// stored. Inside this branch, updateCircleColor() returns 0 (transparent) because
				// circle is still null, so the following updateCircleColor() call applies the real
				// fill.
				if (circle == null) {
					circle = aMap.addCircle(new CircleOptions().center(center)
							.radius(radius)
							.fillColor(updateCircleColor()).strokeWidth(1f));
					updateCircleColor();
				} else {
					circle.setRadius(radius);
				}
			}
			if (aMap != null) {
				aMap.invalidate();
			}
			if(zone!=null){
				zone.setBanjing(r);
			}
		}




		/**
		 * Moves an existing circle to center; before the circle exists it does nothing.
		 */
		public void updateCircleCenter() {
			if (circle != null && center != null) {
				circle.setCenter(center);
			}
		}

		/**
		 * Returns the fill colour and applies it to the circle: alpha 50 of 255 over dark red when
		 * alarmFlag is 1, otherwise over dark green. With no circle it changes nothing and returns
		 * 0.
		 */
		public int updateCircleColor() {
			int color = 0x00;
			if (circle != null) {
				if (alarmFlag == 1) {
					color = Color.argb(50, 127, 0, 0);
				} else {
					color = Color.argb(50, 0, 127, 0);
				}
				circle.setFillColor(color);
				aMap.invalidate();
			}
			return color;
		}

		/**
		 * Sets the toggle to match flag, then stores the flag and recolours the circle. A flag
		 * other than 1 is stored as given but shown as off.
		 */
		public void setAlarmFlag(int flag) {
			if (flag == 1) {
				switchPanel.setOn();
			} else{
				switchPanel.setOff();
			}
			alarmFlag = flag;
			updateCircleColor();
			zone.setBaojingflag(flag);
		}

		/**
		 * Status 1 checks the on radio button and anything else checks the off one; the raw value
		 * is stored in the zone.
		 */
		public void setStatus(int status) {
			stateGroup.check(status == 1 ? R.id.rbt_on : R.id.rbt_off);
			zone.setStatus(status);
		}

		/**
		 * x is the longitude and y the latitude. LatLng takes latitude first, so x = "116.4", y =
		 * "39.9" becomes LatLng(39.9, 116.4). A non-numeric string makes parseDouble throw.
		 */
		public void setCoordinates(String x, String y) {
			double dx = Double.parseDouble(x);
			double dy = Double.parseDouble(y);
			center = new LatLng(dy, dx);
			addMarker(center);
			moveCamera(center);
			updateCircleCenter();

			zone.setPx(x);
			zone.setPy(y);

		}

		/**
		 * Replaces the centre marker by removing the old one through the markers map before adding
		 * the new one. The zone then stores latitude as py and longitude as px, the same layout
		 * setCoordinates reads.
		 */
		public void setCenter(LatLng latLng) {
			Out.info("setCenter:"+latLng);
			if(center!=null && markers.containsKey(center)){
				markers.get(center).remove();
			}
			center = latLng;
			addMarker(center);
			moveCamera(center);

			updateCircleCenter();
			zone.setPy(latLng.latitude+"");
			zone.setPx(latLng.longitude+"");
		}

		/**
		 * Reuses a single dialog: it shows it again if hidden, or creates it on first use.
		 */
		public void showLoading() {
			if (loadingDialog != null) {
				if (!loadingDialog.isShowing()) {
					loadingDialog.show();
				}
			} else {
				loadingDialog = DialogUtil.createLoadingDialog(activity,appHolder3.getString(R.string.Intent));
				loadingDialog.show();
			}
		}

		/**
		 * Dismisses the dialog and drops it, so the next showLoading builds a new one.
		 */
		public void hideLoading() {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.hide();
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}

		/**
		 * Copies the typed name and current radius into the zone just before sending; the other
		 * fields were stored as they changed.
		 */
		public void saveLocalFields() {
			zone.setMingcheng(zoneNameEdit.getText().toString());
			zone.setBanjing(this.radius);
		}

		/**
		 * Sends the whole zone, with numbers converted to text. An existing zone adds jianhuquyuid
		 * and goes to the update endpoint, and a new zone goes to the add endpoint; maptype is "1"
		 * in both cases. Replies go to saveListener and failures to saveErrorListener, and the
		 * loading dialog is shown once the request is queued.
		 */
		public void submitZone() {
			saveLocalFields();
			// Requires a logged-in member; a null from getMember() throws here.
			Member member = appHolder3.getMember();
			String userId = member.getUserhuiyuanid()+"";
			VWRequest request = new VWRequest();
			request.setRequestType(AppConfig.requestType);
			request.addParam("huiyuanid",userId ).addParam("mingcheng", zone.getMingcheng()).
			addParam("px", zone.getPx()).addParam("py", zone.getPy()).
			addParam("banjing", zone.getBanjing()+"").addParam("baojingflag",zone.getBaojingflag()+"").
			addParam("status",zone.getStatus()+"").addParam("token", appHolder3.getToken());
			if(isNew == false){
				request.addParam("jianhuquyuid", zone.getJianhuquyuid()+"");
				Out.info("Modify data id:"+zone.getJianhuquyuid());
				request.setUrl(AppConfig.baseUrl + "/childset/updatejianhuquyu");
			}else{
				request.setUrl(AppConfig.baseUrl + "/childset/addjianhuquyu");
			}
			request.addParam("maptype", "1");
			request.setVListener(saveListener);

			GsonRequest gsonRequest = new GsonRequest(request, saveErrorListener);
			requestQueue.addRequest(gsonRequest);
			requestQueue.start();
			showLoading();
		}

		@Override
		public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

		}

		@Override
		public void onGeocodeSearched(GeocodeResult result, int rCode) {
			//地址搜索返回
			hideLoading();
			// Only rCode 0 with a non-empty address list moves the zone, and the first address is
			// used. Any other code shows the noIntnet toast, and an empty result shows the
			// noQuestion toast.
			if (rCode == 0) {
				if (result != null && result.getGeocodeAddressList() != null
						&& result.getGeocodeAddressList().size() > 0) {
					GeocodeAddress address = result.getGeocodeAddressList().get(
							0);
					LatLonPoint latLonPoint = address.getLatLonPoint();
					LatLng latLng = new LatLng(latLonPoint.getLatitude(),
							latLonPoint.getLongitude());
					CustomToast.showText( activity,
							address.getFormatAddress());
					// Clearing the map removes every overlay, so circle and markers are reset to
					// match. setCenter and setRadius then draw a new marker and a new circle at
					// the current radius.
					aMap.clear();
					circle = null;
					markers.clear();
					setCenter(latLng);
					setRadius(radius);
					updateCircleCenter();
					moveCamera(center);
				} else {
					CustomToast.showText(  activity, appHolder3.getString(R.string.noQuestion) );
				}
			} else {
				CustomToast.showText(  activity, appHolder3.getString(R.string.noIntnet) );
			}
		}
	}

	/**
	 * Pushes each saved field through the editor setters, which also write them back into zone.
	 * setCoordinates must come before setRadius because the circle is created only once a centre
	 * exists. setAlarmFlag then recolours the new circle.
	 */
	public void loadZoneData() {
		if(zone!=null){
			int banjing =  zone.getBanjing();
			int baojingflag = zone.getBaojingflag();
			String mingcheng= zone.getMingcheng();
			String px = zone.getPx();
			String py = zone.getPy();
			int status = zone.getStatus();
			zoneEditor.setZoneName(mingcheng);
			zoneEditor.setStatus(status);
			zoneEditor.setCoordinates(px, py);
			zoneEditor.setRadius(banjing);
			zoneEditor.setAlarmFlag(baojingflag);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}




	// 高德地图位置
	private LocationSource.OnLocationChangedListener locationListener = null;
	private LocationManagerProxy locationManager = null;

	/**
	 * Starts updates only when no manager exists, using the lbs provider with a 60 000 ms interval
	 * and a 10 m minimum distance, with this activity as the listener.
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		locationListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(context);
			locationManager.requestLocationData("lbs", 60 * 1000, 10, this);
		}
	}

	@Override
	public void deactivate() {
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		locationManager = null;
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * The first fix with error code 0 is drawn with a start icon and the camera moves to it.
	 * deactivate then stops updates, so each activation yields one fix. Other error codes are only
	 * logged.
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (locationListener != null && amapLocation != null) {
			if (amapLocation != null
					&& amapLocation.getAMapException().getErrorCode() == 0) {
				LatLng latlng = new LatLng(amapLocation.getLatitude(),
						amapLocation.getLongitude());
				// A marker already at exactly these coordinates is removed first so repeated fixes
				// do not stack markers.
				if(markers.containsKey(latlng)){
					markers.get(latlng).remove();
				}
				addMarkerWithIcon(latlng, R.drawable.map_step_start);
				moveCamera(latlng);
				deactivate();// 定位一次，停止请求

			} else {
				Log.e("AmapErr", "Location ERR:"
						+ amapLocation.getAMapException().getErrorCode());
			}
		}
	}


}
