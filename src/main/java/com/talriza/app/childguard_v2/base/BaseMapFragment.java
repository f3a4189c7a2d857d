/*
 * Base class for map fragments. initMapFragment adds a 2D AMap SupportMapFragment into the
 * R.id.map container, and getMap then fetches the map from it lazily and caches it. Every marker
 * passes through addMarkerWithIcon, which records it in markers and markersByPosition. GPS markers
 * are also keyed by marker id in gpsByMarkerId, and status records are keyed by position in
 * usermapsByPosition. Coordinates come from mapgps through gpsToLatLng, so initMapFragment must
 * run before any method that calls getMap.
 */
package com.talriza.app.childguard_v2.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.volley.Response;
import com.talriza.app.childguard_v2.MainActivity;
import com.talriza.app.childguard_v2.bean.Usermaps;
import com.talriza.app.childguard_v2.bean.mapgps;
import com.talriza.app.childguard_v2.net.CoordinateUtils;
import com.talriza.app.childguard_v2.net.RequestManager;
import com.talriza.childguard.R;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 带有地图的碎片页（MainActivity的子碎片）的基类<br />
 * 主要处理一些地图相关的操作
 */
public class BaseMapFragment extends BaseFragment {

    /**
     * Set in onResume and cleared only in onDestroy, mirroring the base class's resumed.
     */
    public boolean resumed2 = false;

    /**
     * A second RequestManager, taken from getActivity in onCreate after the base class has already
     * set requestQueue.
     */
    protected RequestManager requestQueue2 = null;

    /**
     * Subclasses must set this before calling findViewById, which delegates to it.
     */
    public View rootView = null;

    public AppHolder app = AppHolder.getInstance();

    /**
     * ServerErrorListener hides this activity's loading dialog, so it must be set through
     * setMainActivity before requests can fail.
     */
    public MainActivity mainActivity = null;

    public Context activityContext = null;

    /**
     * 高德地图对象
     */
    public AMap map = null;

    /**
     * Created by initMapFragment; getMap reads it, so it is null until then.
     */
    SupportMapFragment mapFragment = null;

    /**
     * 地图上默认标记使用的图标resource id
     */
    public int defaultIconRes = R.drawable.icon_boy;

    public String logTag = getClass().getSimpleName();

    /**
     * A single error listener shared by this fragment's requests; it shows the server error toast
     * and hides both loading dialogs.
     */
    public Response.ErrorListener errorListener = new ServerErrorListener(this);

    /**
     * 手表位置marker id和位置信息映射关系
     */
    public HashMap<String, mapgps> gpsByMarkerId = new HashMap<>();

    /**
     * 腕表状态信息
     */
    public HashMap<LatLng, Usermaps> usermapsByPosition = new HashMap<>();

    /**
     * 存储LatLng与mark的关系（腕表定位图标，腕表状态图标共用这个集合)
     */
    public HashMap<LatLng, Marker> markersByPosition = new HashMap<>();

    /**
     * 地图上的marker集合（腕表定位图标，腕表状态图标共用这个集合）
     */
    public ArrayList<Marker> markers = new ArrayList<>();

    /**
     * 获取指定id的view，主要用于在碎片中获得子视图。
     * 
     * @param id
     *            layout中的id
     * @return
     */
    @Override
    public View findViewById(int id) {
        // Delegates to rootView rather than the activity, so only views inside this fragment's
        // layout are found.
        return rootView.findViewById(id);
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Out.infoWithTag(logTag, "onCreate");
        requestQueue2 = RequestManager.getInstance(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        Out.infoWithTag(logTag, "onAttach");
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        Out.infoWithTag(logTag, "onResume");
        resumed2 = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        Out.infoWithTag(logTag, "onPause");
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map fragment sits in the activity's fragment manager, so it goes with this view.
        if (mapFragment != null && mapFragment.isAdded()) {
            // commitAllowingStateLoss lets the removal go through even after state has been saved,
            // where a plain commit would throw.
            getFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Out.infoWithTag(logTag, "onDestroy");
        super.onDestroy();
        resumed2 = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Out.infoWithTag(logTag, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化地图
     */
    public void initMapFragment() {
        try {
            // A RemoteException is only printed, and map setup continues.
            MapsInitializer.initialize(getActivity());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        AMapOptions options = new AMapOptions();
        // Zoom gestures start disabled here, but every getMap call turns them on again.
        options.zoomGesturesEnabled(false);
        // The first camera is centred on CoordinateUtils.defaultLatLng at zoom 14, with tilt 30
        // and bearing 30.
        options.camera(new CameraPosition(CoordinateUtils.defaultLatLng, 14, 30, 30));
        mapFragment = SupportMapFragment.newInstance(options);
        // The map fragment goes into the R.id.map container, through the activity's fragment
        // manager (support-v4 r7 has no child fragment manager).
        getFragmentManager().beginTransaction().add(R.id.map, mapFragment, "map").commit();

    }

    public void loadMap() {
        // Only forces the map to be fetched and its UI settings applied; the returned map is kept
        // in the map field.
        getMap();
    }

    /**
     * 在地图上添加状态信息的marker
     * 
     * @param usermap
     * @return
     */
    public Marker addUsermapMarker(Usermaps usermap) {
        LatLng latLng = usermapToLatLng(usermap);
        // The record is stored before the marker is added, so it is kept even when the map is not
        // ready and null is returned; a later record at an equal position replaces it.
        usermapsByPosition.put(latLng, usermap);
        return addMarker(latLng);
    }

    /**
     * 在地图上添加位置的marker
     * 
     * @param gps
     */
    public void addGpsMarker(mapgps gps) {
        // The marker id is the key that connects a tapped marker back to its mapgps.
        Marker marker = addMarker(gpsToLatLng(gps));
        // 地图尚未就绪时没有marker
        if (marker != null) {
            gpsByMarkerId.put(marker.getId(), gps);
        }
    }

    /**
     * 在地图上添加标记
     * 
     * @param latLng
     * @return
     */
    public Marker addMarker(LatLng latLng) {
        return addMarkerWithIcon(latLng, defaultIconRes);
    }

    /**
     * 添加标记
     * 
     * @param latLng
     * @param iconRes
     * @return
     */
    public Marker addMarkerWithIcon(LatLng latLng, int iconRes) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        // Every marker gets an empty title.
        options.title("");
        options.icon(BitmapDescriptorFactory.fromResource(iconRes));
        Marker marker = null;
        // getMap both fetches the map and fills the map field used on the next line. With no map
        // yet, nothing is recorded and null is returned. Two markers at an equal position both go
        // into markers, but markersByPosition keeps only the later one.
        if (getMap() != null) {
            marker = map.addMarker(options);
            markersByPosition.put(latLng, marker);
            markers.add(marker);
        }
        return marker;
    }

    /**
     * 切换地图的镜头：状态信息
     * 
     * @param usermap
     */
    public void moveToUsermapWithZoom(Usermaps usermap, int zoom) {
        LatLng latLng = usermapToLatLng(usermap);
        moveCameraWithZoom(latLng, zoom);
    }

    /**
     * 切换地图的镜头：位置信息
     * 
     * @param gps
     */
    public void moveToGps(mapgps gps) {
        LatLng latLng = gpsToLatLng(gps);
        moveCamera(latLng);
    }

    /**
     * 切换地图的镜头：位置信息
     * 
     * @param gps
     */
    public void moveToGpsWithZoom(mapgps gps, int zoom) {
        LatLng latLng = gpsToLatLng(gps);
        moveCameraWithZoom(latLng, zoom);
    }

    /**
     * 移动地图
     *
     * @param latLng
     */
    public void moveCamera(LatLng latLng) {
        if (getMap() != null) {
            try {
                // Keeps the current zoom but resets tilt and bearing to 30; any exception is
                // swallowed and the camera stays where it was.
                CameraPosition oldCameraPosition = map.getCameraPosition();
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng,
                        oldCameraPosition.zoom, 30, 30));
                map.moveCamera(cameraUpdate);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 移动地图镜头，并调整缩放级别
     *
     * @param latLng
     * @param zoom
     */
    public void moveCameraWithZoom(LatLng latLng, int zoom) {
        // The update is built before the map check, and an exception on moving is swallowed.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoom, 30, 30));
        if (getMap() != null) {
            try {
                map.moveCamera(cameraUpdate);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Usermaps类型到LatLng的转换
     * 
     * @param usermap
     * @return
     */
    public LatLng usermapToLatLng(Usermaps usermap) {
        // The record must carry a mapgps; its position is read from there.
        mapgps gps = usermap.getGps();
        return gpsToLatLng(gps);
    }

    /**
     * mapgps类型到LatLng的转换
     * 
     * @param gps
     * @return
     */
    public LatLng gpsToLatLng(mapgps gps) {
        String gx = gps.getGooglepx();
        String gy = gps.getGooglepy();
        LatLng latLng = null;
        // Googlepx and googlepy are used directly, as longitude and latitude, only when both are
        // non-blank; otherwise the raw lat and lng are parsed and converted by
        // CoordinateUtils.gpsToAmapLatLng. For example, a blank googlepy sends the point through
        // the conversion even if googlepx is set. Text that is not a number makes parseDouble
        // throw.
        if (StringUtils.isBlank(gx) == true || StringUtils.isBlank(gy) == true) {
            String gpsLat = gps.getLat();
            String gpsLng = gps.getLng();
            double lat = Double.parseDouble(gpsLat);
            double lon = Double.parseDouble(gpsLng);
            latLng = CoordinateUtils.gpsToAmapLatLng(lat, lon);
        } else {
            latLng = new LatLng(Double.parseDouble(gy), Double.parseDouble(gx));
        }
        return latLng;
    }

    /**
     * 获取AMap对象
     * 
     * @return
     */
    public AMap getMap() {
        // The map is cached after the first non-null result; while the fragment has no map yet,
        // null is returned and the next call asks again. Each call re-applies the scale control
        // and zoom gestures.
        if (map == null) {
            map = mapFragment.getMap();
        }
        if (map != null) {
            map.getUiSettings().setScaleControlsEnabled(true); // 比例尺
            map.getUiSettings().setZoomGesturesEnabled(true); // 缩放手势
        }
        return map;
    }
}
