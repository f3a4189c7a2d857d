/*
 * Shows a member's GPS track on an AMap map and replays it. A today or date-range query goes out
 * through requestQueue2, and TrackResponseListener fills allPoints and filteredPoints and calls
 * refreshMarkers. The filter click then narrows filteredPoints, and the inner PlaybackPanel draws
 * the filtered points segment by segment with a CountDownTimer. The small listener classes in this
 * package hold this fragment or its panel and act on its package-private fields, so those fields
 * are the shared state of the screen. setMainActivity must run before onCreateView, because
 * bindViews uses mainActivity directly.
 */
package com.talriza.app.childguard_v2.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.MainActivity;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseMapFragment;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.app.childguard_v2.bean.Usermaps;
import com.talriza.app.childguard_v2.bean.mapgps;
import com.talriza.app.childguard_v2.marker.MarkerInfoWindow;
import com.talriza.app.childguard_v2.net.CoordinateUtils;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.ui.ViewFinder;
import com.talriza.kit.utils.util.Out;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class TrackFragment extends BaseMapFragment implements com.amap.api.maps2d.AMap.InfoWindowAdapter, com.amap.api.maps2d.AMap.OnInfoWindowClickListener, com.amap.api.maps2d.AMap.OnMarkerClickListener {


    /**
     * getInstance builds a new fragment only while this is null; onCreate sets it to the fragment
     * being created.
     */
    public static TrackFragment instance = null;

    MainActivity mainActivity;
    Member member;
    String selectedTime = null;

    /**
     * allPoints holds everything the last response returned; filteredPoints is the subset that
     * markers, the filter checks and playback use.
     */
    ArrayList<mapgps> allPoints = new ArrayList<>();
    ArrayList<mapgps> filteredPoints = new ArrayList<>();
    CheckBox stationCheck;

    public static TrackFragment getInstance() {
        if (instance == null) instance = new TrackFragment();
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        getInstance();
        this.activityContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once and later calls reuse rootView, so the bindings and the
        // initial today query run once for this fragment.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_track, container, false);
            bindViews(rootView);
            initMapFragment();
            loadMap();
            // pendingShow stays false for this first load, so its response only draws markers and
            // leaves the playback panel closed.
            pendingShow = false;
            member = app.getCurrentUser();
            loadTodayTrack(member.getUserhuiyuanid() + "");
            showLoading(app.getString(R.string.txzhengzaijiazai));
        }
        return rootView;
    }


    @Override
    public void loadMap() {
        super.loadMap();
        // The fragment handles marker clicks, info windows and info-window clicks, and the camera
        // starts at CoordinateUtils.defaultLatLng until points arrive.
        map.setOnMarkerClickListener(this);
        map.setInfoWindowAdapter(this);
        map.setOnInfoWindowClickListener(this);
        map.getUiSettings().setScaleControlsEnabled(true);
        moveCamera(CoordinateUtils.defaultLatLng);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Leaving the screen stops any running replay, which cancels the timer and redraws the
        // plain markers.
        playbackPanel.stopPlayback();
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // Undoes the playback-mode changes to the shared activity: tabs shown again, loading
        // hidden and split icon hidden.
        if (mainActivity != null) {
            mainActivity.setTabsVisible(true);
            mainActivity.hideLoading();
            mainActivity.titleBar.splitIcon.setVisibility(View.GONE);
        }
        hideLoading();
        super.onDestroy();
    }

    /**
     * Does nothing when there are no filtered points or no map. Otherwise it wipes the map,
     * including earlier polylines, and the marker lookups. It then adds one marker per point in
     * list order and moves the camera to each, leaving it on the last point. onTick reads markers
     * by the same index as filteredPoints, so it relies on this order.
     */
    public void refreshMarkers() {
        if (filteredPoints.size() <= 0 || getMap() == null) return;
        map.clear();
        gpsByMarkerId.clear();
        markersByPosition.clear();
        markers.clear();

        for (mapgps gps : filteredPoints) {
            addGpsMarker(gps);
            moveToGps(gps);
        }
    }

    /**
     * 控制播放/停止播放控件的状态
     */
    boolean pendingShow = false;

    /**
     * One response listener and one error listener serve both query methods, so their handling
     * does not depend on which query was sent.
     */
    Response.Listener<VWResponse> responseListener = new TrackResponseListener(this);
    Response.ErrorListener trackErrorListener = new TrackErrorListener(this);

    void loadTodayTrack(String id) {
        // getTodayDate gives a yyyy-MM-dd string in local time, sent as riqi together with the
        // member id and the app token.
        String date = getTodayDate();
        VWRequest request = new VWRequest();
        request.setRequestType(AppConfig.requestType);
        request.setUrl(AppConfig.baseUrl + "/childmap/mapgps");
        request.addParam("huiyuanid", id).addParam("token", app.getToken()).addParam("riqi", date);
        request.setVListener(responseListener);
        request.setTag(20);
        GsonRequest gsonRequest = new GsonRequest(request, trackErrorListener);
        requestQueue2.add(gsonRequest);
    }

    /**
     * Same request shape as loadTodayTrack, but against getmapgpsbydate with the start and end
     * strings chosen in the date dialog.
     */
    final void loadTrackBetween(String id, String start, String end) {
        VWRequest request = new VWRequest();
        request.setRequestType(AppConfig.requestType);
        request.setUrl(AppConfig.baseUrl + "/childmap/getmapgpsbydate");

        request.addParam("huiyuanid", id).addParam("token", app.getToken())
                .addParam("starttime", start).addParam("endtime", end);
        request.setVListener(responseListener);
        request.setTag(20);
        GsonRequest gsonRequest = new GsonRequest(request, trackErrorListener);
        requestQueue2.add(gsonRequest);
    }

    /**
     * 轨迹回放Class
     */
    PlaybackPanel playbackPanel;


    /**
     * Binds the views and wires every listener. playbackPanel is built first from the same root,
     * so the panel and this fragment look up the same playback views by id.
     */
    private void bindViews(View rootView) {
        playbackPanel = new PlaybackPanel(rootView);
        playbackLayout = (RelativeLayout) rootView.findViewById(R.id.rl_playback);
        chooseLayout = (LinearLayout) rootView.findViewById(R.id.ll_choose);
        filterLayout = (LinearLayout) rootView.findViewById(R.id.ll_shaixuan);
        filterPanel = (LinearLayout) rootView.findViewById(R.id.shaixuan);
        playProgress = (ProgressBar) rootView.findViewById(R.id.pb_play);
        stationCheck = (CheckBox) rootView.findViewById(R.id.chbJizhan);
        todayCheck = (CheckBox) rootView.findViewById(R.id.chb_today);
        otherCheck = (CheckBox) rootView.findViewById(R.id.chb_other);
        chooseTimeText = (TextView) rootView.findViewById(R.id.tv_choosetime);
        timeText = (TextView) rootView.findViewById(R.id.tv_time);
        filterSureButton = (Button) rootView.findViewById(R.id.btn_sureSX);
        sureButton = (Button) rootView.findViewById(R.id.btn_sure);
        sureButton.setEnabled(true);
        destroyButton = (Button) rootView.findViewById(R.id.btn_destroy);
        playButton = (Button) rootView.findViewById(R.id.btn_play);
        stopButton = (Button) rootView.findViewById(R.id.btn_stop);
        chooseTimeText.setVisibility(View.GONE);
        filterPanel.setVisibility(View.GONE);
        mainActivity.hideMapControls();
        mainActivity.showLoading();

        // The split icon stays hidden until a track is shown; its click toggles the filter panel.
        mainActivity.titleBar.splitIcon.setBackgroundResource(R.drawable.icon_splite);
        mainActivity.titleBar.splitIcon.setVisibility(View.GONE);
        mainActivity.titleBar.setOnSplitClickListener(new PlaybackToggleClickListener(this));

        filterSureButton.setOnClickListener(new FilterClickListener(this));

        sureButton.setOnClickListener(new QueryClickListener(this));

        todayCheck.setOnCheckedChangeListener(new TodayCheckListener(this));

        otherCheck.setOnCheckedChangeListener(new OtherCheckListener(this));

        chooseTimeText.setOnClickListener(new TimeChooseClickListener(this));

        if (null != mainActivity) {
            mainActivity.setTabsVisible(true);
        }
    }

    /**
     * Opens the playback panel after a query response when pendingShow is set. Zero or one
     * filtered point shows a message instead, since no segment can be drawn. It also shows the
     * filter panel and clears pendingShow, so later responses only redraw markers until the next
     * query.
     */
    public void startPlayback() {
        if (filteredPoints.size() <= 0) {
            DialogUtil.showMessage(activityContext, R.string.txwuweizhi);
        } else if (filteredPoints.size() == 1) {
            DialogUtil.showMessage(activityContext, R.string.txzhiyouyigedian);
        } else {
            chooseLayout.setVisibility(View.GONE);
            if (null != mainActivity) {
                mainActivity.setTabsVisible(false);
                mainActivity.titleBar.splitIcon.setVisibility(View.VISIBLE);
            }
            playbackPanel.showLayout();
            filterPanel.setVisibility(View.VISIBLE);
            pendingShow = false;
        }

    }

    /**
     * 轨迹回放界面Controls
     */
    LinearLayout chooseLayout, filterLayout, filterPanel;
    ProgressBar playProgress = null;
    CheckBox otherCheck = null;//选择其他日期
    CheckBox todayCheck = null;//查看当天轨迹
    TextView chooseTimeText = null, timeText = null;
    Button sureButton = null, destroyButton = null, playButton = null, stopButton = null, filterSureButton = null;
    RelativeLayout playbackLayout = null;

    /**
     * Keeps the two boxes exclusive and shows the range label only for other dates. setChecked
     * fires the other box's listener, which calls back here with the same choice. That second call
     * changes nothing, because CompoundButton does not notify when the state is already set, so
     * the loop stops.
     */
    public void setTodaySelected(boolean isToday) {
        if (isToday) {
            todayCheck.setChecked(true);
            otherCheck.setChecked(false);
            chooseTimeText.setVisibility(View.GONE);
        } else {
            todayCheck.setChecked(false);
            otherCheck.setChecked(true);
            chooseTimeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calendar.MONTH starts at 0, hence the +1: month index 0 and day 7 give "-01-07" after the
     * year.
     */
    private String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) + "-" + twoDigits(calendar.get(Calendar.MONTH) + 1) + "-" + twoDigits(calendar.get(Calendar.DATE));
    }

    /**
     * Pads values below 10 with a leading zero: 7 becomes "07" and 12 stays "12".
     */
    private String twoDigits(int number) {
        if (number >= 10)
            return number + "";
        else
            return "0" + number;
    }

    /**
     * 回放Panel
     */
    public class PlaybackPanel extends ViewFinder {
        RelativeLayout layout = null;
        Button stopButton = null, playButton = null, destroyButton = null;
        ProgressBar progressBar = null;
        /**
         * timer is replaced on each start, and startPlayback checks timer.playing rather than the
         * playing field below.
         */
        PlaybackTimer timer = null;
        boolean playing = false;

        public PlaybackPanel(View v) {
            super(v);
            progressBar = findProgressBar(R.id.pb_play);
            layout = findRelativeLayout(R.id.rl_playback);
            playButton = findButton(R.id.btn_play);
            stopButton = findButton(R.id.btn_stop);
            destroyButton = findButton(R.id.btn_destroy);
            playButton.setOnClickListener(new PlayClickListener(this));
            stopButton.setOnClickListener(new StopClickListener(this));
            destroyButton.setOnClickListener(new DestroyClickListener(this));
        }

        public void toggleFilterPanel() {
            boolean visible = filterPanel.getVisibility() == View.VISIBLE;
            filterPanel.setVisibility(!visible ? View.VISIBLE : View.GONE);
        }

        public void showLayout() {
            layout.setVisibility(View.VISIBLE);
        }

        public void hideLayout() {
            layout.setVisibility(View.GONE);
        }

        /**
         * Adds a 5-pixel, opaque near-black line between two points and redraws the map. Each tick
         * adds one line, so the path builds up until the next map.clear.
         */
        public void drawSegment(LatLng start, LatLng end) {
            map.addPolyline(new com.amap.api.maps2d.model.PolylineOptions().add(start, end).width(5.0F).color(Color.argb(255, 1, 1, 1)));
            Out.debug("add PolyLine : " + start + "->" + end);
            map.invalidate();
        }

        /**
         * Hides the query and filter controls and refuses to start while a timer is still playing.
         * It then redraws markers, zooms to the first filtered point at level 14 and starts a
         * timer. The timer's length is one 1750 ms interval per point, so 4 points give 7000 ms.
         */
        public void startPlayback() {
            chooseLayout.setVisibility(View.GONE);
            filterPanel.setVisibility(View.GONE);
            mainActivity.titleBar.splitIcon.setVisibility(View.GONE);
            if (timer != null && timer.playing) {
                CustomToast.showText(context, app.getString(R.string.txzhengzaiguiji));
                return;
            }
            if (getMap() == null) return;
            if (filteredPoints.size() > 0) {
                refreshMarkers();
                mapgps gps = filteredPoints.get(0);
                moveToGpsWithZoom(gps, 14);
                long count = (filteredPoints.size()) * 1750L;
                timer = new PlaybackTimer(count, 1750L);
                timer.start();
            } else {
                CustomToast.showText(context, app.getString(R.string.txwuweizhi));
            }
        }

        /**
         * Cancels the timer and then calls onFinish directly, because cancel alone does not run
         * it; the progress resets and the end toast shows even on a manual stop. The map is then
         * cleared of polylines and the markers are redrawn.
         */
        public void stopPlayback() {
            mainActivity.titleBar.splitIcon.setVisibility(View.VISIBLE);
            if (timer != null) {
                timer.cancel();
                timer.onFinish();
            }
            if (map != null)
                map.clear();
            refreshMarkers();
            if (progressBar != null)
                progressBar.setProgress(0);
        }

        /**
         * Stops playback and returns to query mode: playback bar hidden, query controls shown,
         * filter panel and split icon hidden, tabs shown again.
         */
        public void closePlayback() {
            stopPlayback();
            hideLayout();
            chooseLayout.setVisibility(View.VISIBLE);
            filterPanel.setVisibility(View.GONE);
            mainActivity.titleBar.splitIcon.setVisibility(View.GONE);
            if (null != mainActivity) {
                mainActivity.setTabsVisible(true);
            }
        }


        /**
         * 轨迹回放Timer
         */
        class PlaybackTimer extends CountDownTimer {
            /**
             * playing becomes true on the first tick and false in onFinish; tickIndex counts
             * segments drawn, and total is the point count taken when the timer is built.
             */
            boolean playing = false;
            int tickIndex = 0, total = 0;

            //计时器的参数：总时间，每次调用的时间间隔
            public PlaybackTimer(long millisInFuture, long countDownInterval) {
                // The progress bar's maximum is the point count, while at most total - 1 segments
                // are drawn.
                super(millisInFuture, countDownInterval);
                total = filteredPoints.size();
                progressBar.setMax(total);
            }

            @Override
            public void onFinish() {
                // Resets the tick counter and progress so a later start begins at the last point
                // again. It runs at the natural end, from the last-tick branch and from
                // stopPlayback.
                playing = false;
                tickIndex = 0;
                updateProgress(0);
                CustomToast.showText(context, app.getString(R.string.txguijijieshu));
                mainActivity.titleBar.splitIcon.setVisibility(View.VISIBLE);
            }

            public void updateProgress(int p) {
                progressBar.setProgress(p);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                playing = true;
                // Walks the list backwards: index is the current point and prev is the one before
                // it. With 4 points the ticks draw 3→2, 2→1 and 1→0, and the next tick finds prev
                // = -1 and finishes.
                int index = total - tickIndex - 1, prev = total - tickIndex - 2;
                if (prev >= 0) {
                    tickIndex++;
                    mapgps currPoint = filteredPoints.get(index);
                    mapgps prevPoint = filteredPoints.get(prev);
                    LatLng from = gpsToLatLng(currPoint);
                    LatLng to = gpsToLatLng(prevPoint);

                    drawSegment(from, to);

                    updateProgress(tickIndex);
                    moveToGps(prevPoint);
                    // Opening the info window on the marker just reached labels the current point
                    // of the replay.
                    Marker prevMarker = markers.get(prev);
                    Out.info("showInfoWindow:" + prevMarker.getId());
                    prevMarker.showInfoWindow();
                } else {
                    // No earlier point remains, so it shows the first point's window, then stops
                    // the timer and runs onFinish at once instead of waiting out the remaining
                    // time.
                    Marker marker = markers.get(0);
                    marker.showInfoWindow();
                    updateProgress(tickIndex);
                    cancel();
                    onFinish();
                }

            }
        }
    }

    @Override
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    HashMap<LatLng, Usermaps> userByLatLng = new HashMap<>();

    /**
     * InfoWindow Adapter
     */
    @Override
    public View getInfoContents(Marker marker) {
        // Builds the window from the mapgps stored under the marker's id; markers not in
        // gpsByMarkerId get null.
        View v = null;
        if (gpsByMarkerId.containsKey(marker.getId())) {
            mapgps gps = gpsByMarkerId.get(marker.getId());
            v = MarkerInfoWindow.create(activityContext, marker, gps).v;
        }
        return v;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View v = null;
        if (gpsByMarkerId.containsKey(marker.getId())) {
            mapgps gps = gpsByMarkerId.get(marker.getId());
            v = MarkerInfoWindow.create(activityContext, marker, gps).v;
        }
        return v;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        marker.hideInfoWindow();
    }

    /**
     * Written by TimeSelectCallback: timeRange is the raw "start,end" string, and startTime and
     * endTime are its two parts, sent by loadTrackBetween.
     */
    public String timeRange = "";
    public String startTime = "";
    public String endTime = "";

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker-click handling in place.
        return false;
    }
}
