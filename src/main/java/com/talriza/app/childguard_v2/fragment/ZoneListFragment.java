/*
 * Lists the current member's monitoring zones in a swipe-to-delete list and wires the title bar
 * buttons to the ring screen and the zone map. Loading zones (flag 0) and deleting one (flag 1)
 * share one response listener and one error listener, which tell the two apart by flag and write
 * results back into this fragment. setMainActivity must be called before onCreate, because
 * onCreate and onCreateView dereference mainActivity.
 */
package com.talriza.app.childguard_v2.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.MainActivity;
import com.talriza.app.childguard_v2.adapter.ZoneAdapter;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseFragment;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.app.childguard_v2.bean.userjianhuquyu;
import com.talriza.app.childguard_v2.ui.DeleteListView;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

import java.util.ArrayList;

public class ZoneListFragment extends BaseFragment {

	/**
	 * Created empty in onCreateView and refilled by the response listener through setZones after
	 * each load.
	 */
	ZoneAdapter adapter;
	DeleteListView zoneList;
	MainActivity mainActivity = null;
	RingFragment loader = null;
	Activity activity = null;
	/**
	 * Read from the app holder in onCreate. The click and delete listeners check isAdmin on it
	 * before acting.
	 */
	Member member = null;

	public void setMainActivity(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		activity = getActivity();
		mainActivity.hideMapControls();
		member = appHolder.getMember();
		// Non-admins can still see the list. They are warned here and then blocked by the
		// listeners on every map or delete action.
		if (member.isAdmin()) {

			Out.info("admin");
		} else {
			Out.info("not admin");
			DialogUtil.showMessage(activity, R.string.admin);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.fragment_zone, container, false);
		zoneList = (DeleteListView) v.findViewById(R.id.list_zone);
		zoneList.setOnItemClickListener(new ZoneItemClickListener(this));
		zoneList.setDelButtonClickListener(new ZoneDeleteClickListener(this));

		ArrayList<userjianhuquyu> jianhuList = new ArrayList<userjianhuquyu>();
		adapter = new ZoneAdapter(context, jianhuList);
		zoneList.setAdapter(adapter);

		mainActivity.hideMapControls();
		mainActivity.showLoading();
		mainActivity.titleBar.leftButton
				.setBackgroundResource(R.drawable.btn_userinfo_normal);
		mainActivity.titleBar.setLeftClickListener(new RingClickListener(this));
		mainActivity.titleBar.rightButton
				.setBackgroundResource(R.drawable.topbt_add_selector);
		mainActivity.titleBar.setRightClickListener(new ZoneMapClickListener(this));

		memberId = appHolder.getMember().getUserhuiyuanid() + "";
		// The list stays without an adapter until the load reply calls setAdapter again, so it
		// shows no rows while loading.
		zoneList.setAdapter(null);
		loadZones(memberId);
		return v;
	}

	/**
	 * Member id as a string. It is set in onCreateView and reused by onResume and by the response
	 * listener to reload after a delete.
	 */
	String memberId;
	/**
	 * Each fragment gets one error listener and one response listener at construction, and both
	 * requests reuse them.
	 */
	Response.ErrorListener errorListener = new ZoneListErrorListener(this);
	Response.Listener<VWResponse> responseListener = new ZoneListResponseListener(
			this);
	static ZoneListFragment instance;

	final void loadZones(String memberId) {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		// Flag 0 marks a list load, and ZoneListResponseListener switches on this value to choose
		// how to parse the reply.
		request.setFlag(0);
		
		request
				.setUrl(AppConfig.baseUrl + "/childset/jianhuquyu");
		
		request.addParam("huiyuanid", memberId).addParam("token",
				appHolder.getToken());
		request.addParam("maptype", "1");
		request.setVListener(responseListener);
		request.setTag(40);
		GsonRequest gsonRequest = new GsonRequest(request, errorListener);
		requestQueue.addRequest(gsonRequest);
		requestQueue.start();
		showLoading(appHolder.getString(R.string.txzhengzaijiazai));
	}

	final void deleteZone(String zoneId) {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		// Flag 1 marks a delete, and a successful delete leads the response listener to call
		// loadZones again.
		request.setFlag(1);
		
		request
				.setUrl(AppConfig.baseUrl + "/childset/deljianhuquyu");
		
		request.addParam("jianhuquyuid", zoneId).addParam("token",
				appHolder.getToken());
		request.setVListener(responseListener);
		GsonRequest gsonRequest = new GsonRequest(request, errorListener);
		requestQueue.addRequest(gsonRequest);

		showLoading(appHolder.getString(R.string.txzhengzaiDele));
	}

	@Override
	public void onResume() {
		// Because onResume follows onCreateView, a fresh fragment sends the list request twice:
		// once from onCreateView and once here.
		loadZones(memberId);
		super.onResume();
	}
}
