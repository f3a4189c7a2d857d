/*
 * Shows pages of GPS records for the logged-in member in three zones (all, outside, inside),
 * chosen by radio buttons in a panel that is toggled from the title bar. Each zone has its own
 * endpoint and request flag (0, 1, 2). An empty cursor selects firstPageListener, which replaces
 * the adapter, and a cursor selects nextPageListener, which appends. The listeners read the flag
 * back to store the last record id in lastAllId, lastOutId or lastInId, which the next pull-up
 * sends as lastmapgpsid. setRingActivity must be called before the view is created.
 */
package com.talriza.app.childguard_v2.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.RingActivity;
import com.talriza.app.childguard_v2.adapter.GpsAdapter;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseFragment;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.PullToRefreshView;
import com.talriza.kit.utils.util.StringUtils;

import java.util.Calendar;

public class RingFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	static RingFragment instance = null;
	GpsAdapter adapter;
	RadioButton allButton;
	RadioButton outSafeButton;
	RadioButton inDangerButton;

	RadioGroup filterGroup;

	String userId;
	/**
	 * Per-zone paging cursors, written by the response listeners from the last record's id. Each
	 * stays null until a page for that zone has loaded.
	 */
	String lastAllId;
	String lastOutId;
	String lastInId;
	int checkedId;
	RingActivity ringActivity = null;
	PullToRefreshView refreshView = null;
	ListView listView = null;
	TextView reloadText = null;
	Activity activity = null;
	/**
	 * True while the filter panel is hidden. onCreateView hides the panel and sets the down arrow
	 * to match this starting value.
	 */
	boolean listCollapsed = true;

	Calendar calendar=Calendar.getInstance();
	
	Member member = null;

	public void setRingActivity(RingActivity ringActivity) {
		this.ringActivity = ringActivity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		member = appHolder.getMember();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		View view = inflater.inflate(R.layout.fragment_ring, container, false);
		initViews(view);

		filterGroup.setVisibility(View.GONE);
		ringActivity.showLoading();
		ringActivity.titleBar.setRightImage(R.drawable.topbt_down);
		ringActivity.titleBar.setRightClickListener(new RingPanelToggleListener(this));
		userId = appHolder.getMember().getUserhuiyuanid() + "";
		
		loadAll(userId, "");
		return view;
	}

	Response.ErrorListener errorListener = new RingErrorListener(this);
	Response.Listener<VWResponse> firstPageListener = new RingListListener(this);
	Response.Listener<VWResponse> nextPageListener = new RingPageListener(this);

	private void initViews(View view) {
		refreshView = ((PullToRefreshView) view
				.findViewById(R.id.pullToRefreshView));
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		listView = (ListView) view.findViewById(R.id.lstData);
		// There is no adapter until the first page arrives. RingListListener then builds a new one
		// for each first-page response.
		listView.setAdapter(null);
		filterGroup = (RadioGroup) view.findViewById(R.id.rgp_zone_ring);

		allButton = (RadioButton) view.findViewById(R.id.rbt_zone_all);
		inDangerButton = (RadioButton) view
				.findViewById(R.id.rbt_zone_indanger);
		outSafeButton = (RadioButton) view.findViewById(R.id.rbt_zone_outsafe);

		listView.setOnItemClickListener(new RingItemClickListener(this));

		reloadText = (TextView) view.findViewById(R.id.tvReloadData);
		reloadText.setOnClickListener(new ReloadClickListener(this));

		bindFilterListener();
	}

	private void bindFilterListener() {
		filterGroup.setOnCheckedChangeListener(new FilterCheckedListener(this));
	}

	// Loads the selected zone and cancels the requests of the other two zones (by request flag)
	void loadByZone(int checkId) {
		// Example: choosing the inside button sends a flag 2 request to mapgpsbypagein. It then
		// cancels pending flag 1 and flag 0 requests through requestQueueHelper. The new request
		// is queued before the cancels, and its own flag is never cancelled.
		switch (checkId) {
		case R.id.rbt_zone_all:
			loadAll(userId, "");
			ringActivity.showLoading();
			requestQueueHelper.cancelByFlag(1);
			requestQueueHelper.cancelByFlag(2);
			break;
		case R.id.rbt_zone_indanger:

			loadInside(userId, "");
			ringActivity.showLoading();
			requestQueueHelper.cancelByFlag(1);
			requestQueueHelper.cancelByFlag(0);
			break;
		case R.id.rbt_zone_outsafe:

			loadOutside(userId, "");
			ringActivity.showLoading();
			requestQueueHelper.cancelByFlag(0);
			requestQueueHelper.cancelByFlag(2);
			break;

		default:
			break;
		}
	}

	/**
	 * Sends one page request for the all zone. mapGpsId is the cursor and is empty for the first
	 * page. Every zone request shares tag 30 and differs only in endpoint and flag.
	 */
	private void loadAll(String userId, String mapGpsId) {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setFlag(0);
		request.setTag(30);
		request.setUrl(AppConfig.baseUrl + "/childmap/mapgpsbypage");
		request.addParam("huiyuanid", userId);
		request.addParam("token", appHolder.getToken());
		request.addParam("lastmapgpsid", mapGpsId);
		if (StringUtils.isBlank(mapGpsId))
			request.setVListener(firstPageListener);
		else
			request.setVListener(nextPageListener);
		GsonRequest req = new GsonRequest(request, errorListener);
		requestQueueHelper.addRequest(req);
		showLoading(appHolder.getString(R.string.txzhengzaijiazai));
	}

	/**
	 * Same as loadAll for the outside zone with flag 1, which the response listeners map to
	 * lastOutId.
	 */
	private void loadOutside(String userId, String mapGpsId) {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setFlag(1);
		request.setTag(30);
		request.setUrl(AppConfig.baseUrl + "/childmap/mapgpsbypageout");
		request.addParam("huiyuanid", userId);
		request.addParam("token", appHolder.getToken());

		request.addParam("lastmapgpsid", mapGpsId);
		if (StringUtils.isBlank(mapGpsId))
			request.setVListener(firstPageListener);
		else
			request.setVListener(nextPageListener);
		GsonRequest req = new GsonRequest(request, errorListener);
		requestQueueHelper.addRequest(req);
		showLoading(appHolder.getString(R.string.txzhengzaijiazai));
	}

	/**
	 * Same as loadAll for the inside zone with flag 2, which the response listeners map to
	 * lastInId.
	 */
	private void loadInside(String userId, final String mapGpsId) {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setFlag(2);
		request.setTag(30);
		request.setUrl(AppConfig.baseUrl + "/childmap/mapgpsbypagein");
		request.addParam("huiyuanid", userId);
		request.addParam("token", appHolder.getToken());

		request.addParam("lastmapgpsid", mapGpsId);
		if (StringUtils.isBlank(mapGpsId))
			request.setVListener(firstPageListener);
		else
			request.setVListener(nextPageListener);
		GsonRequest req = new GsonRequest(request, errorListener);
		requestQueueHelper.addRequest(req);
		showLoading(appHolder.getString(R.string.txzhengzaijiazai));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		hideLoading();
		// ringActivity is only set through setRingActivity, so it may be null here.
		if (ringActivity != null) {
			ringActivity.dismissLoading();
		}
		super.onDestroy();
	}

	/**
	 * Pull-up requests the next page of the zone whose button is checked, using that zone's
	 * cursor. Example: with outside checked and lastOutId "57", loadOutside sends lastmapgpsid 57
	 * and nextPageListener appends the result. The activity's loading view is dismissed so that
	 * only the fragment's loading text shows. If no button is checked, no request is sent, but the
	 * loading text still appears.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (allButton.isChecked()) {
			loadAll(userId, lastAllId);
			ringActivity.dismissLoading();
		} else if (outSafeButton.isChecked()) {
			loadOutside(userId, lastOutId);
			ringActivity.dismissLoading();
		} else if (inDangerButton.isChecked()) {
			loadInside(userId, lastInId);
			ringActivity.dismissLoading();
		}
		showLoading(appHolder.getString(R.string.txzhengzaijiazai));
	}

	/**
	 * Pull-down reloads the checked zone with an empty cursor, so firstPageListener replaces the
	 * adapter. It shows the refresh text instead of the loading text.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (allButton.isChecked()) {
			loadAll(userId, "");
			ringActivity.dismissLoading();
		} else if (outSafeButton.isChecked()) {
			loadOutside(userId, "");
			ringActivity.dismissLoading();
		} else if (inDangerButton.isChecked()) {
			loadInside(userId, "");
			ringActivity.dismissLoading();
		}
		showLoading(appHolder.getString(R.string.txF5));
	}
}
