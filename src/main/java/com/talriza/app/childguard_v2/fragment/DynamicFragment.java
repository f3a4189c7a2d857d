/*
 * Shows a pull-to-refresh list of entries fetched from /childdt/getdtlist for the logged-in
 * member. onCreateView sends the first request and sets up the list, a pull-down calls refresh and
 * a pull-up calls loadMore. All three go through requestList, which passes results to the shared
 * response and error listener objects. setMainActivity must be called before the view is created,
 * because onCreateView calls the activity directly.
 */
package com.talriza.app.childguard_v2.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.MainActivity;
import com.talriza.app.childguard_v2.adapter.DynamicAdapter;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseFragment;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.PullToRefreshView;

public class DynamicFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	static DynamicFragment instance;
	DynamicAdapter adapter;
	Activity activity = null;
	String userId = "";
	Member member = null;
	/**
	 * Set to true by a pull-down refresh and to false by a load-more, just before the matching
	 * request is sent.
	 */
	boolean refreshing = false;
	PullToRefreshView refreshView = null;
	ListView listView = null;
	MainActivity mainActivity = null;

	public void setMainActivity(MainActivity ma) {
		mainActivity = ma;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_dynamic, container,
				false);
		mainActivity.hideMapControls();
		userId = appHolder.getMember().getUserhuiyuanid() + "";
		// The first request goes out with an empty timestamp before initViews creates the adapter.
		requestList(userId, "");
		initViews(view);
		return view;
	}

	/**
	 * Field initializers run when the fragment is constructed, so both listeners exist before
	 * onCreateView sends its first request.
	 */
	Response.ErrorListener errorListener = new DynamicErrorListener(this);
	Response.Listener<VWResponse> responseListener = new DynamicListResponseListener(this);

	public void initViews(View view) {
		refreshView = ((PullToRefreshView) view
				.findViewById(R.id.pullToRefreshView));
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listView = (ListView) view.findViewById(R.id.listView1);
		adapter = new DynamicAdapter(context);
		listView.setAdapter(adapter);
	}

	public void loadMore() {
		refreshing = false;
		// The adapter's last timestamp is the cursor for the next page, so initViews must have run
		// first.
		String lastTime = adapter.getLastTimestamp();
		requestList(userId, lastTime);
	}

	public void refresh() {
		refreshing = true;
		// An empty timestamp asks for the list from the start rather than after a cursor.
		requestList(userId, "");
	}

	private void requestList(String userId, String lastTime) {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setUrl(AppConfig.baseUrl + "/childdt/getdtlist");
		request.addParam("huiyuanid", userId);
		request.addParam("shijianchuo", lastTime);
		request.addParam("token", appHolder.getToken());
		request.setVListener(responseListener);
		GsonRequest req = new GsonRequest(request, errorListener);
		requestQueueHelper.addRequest(req);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refresh();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadMore();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		hideLoading();
		// mainActivity is only set through setMainActivity, so it can still be null here.
		if (mainActivity != null) {
			mainActivity.hideLoading();
		}
		super.onDestroy();
	}

}
