/*
 * Shows the member's attendance records as a paged list with pull-to-refresh. loadList sends a
 * request with a lastid cursor. An empty cursor routes the reply to the first-page listener, and
 * any other value to the next-page listener; both requests share one error listener. Pulling the
 * footer passes the last loaded item's menjinid as the cursor, and pulling the header starts again
 * from the beginning. A logged-in member is required, or the screen finishes at once.
 */
package com.talriza.app.childguard_v2;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.adapter.SchoolCheckAdapter;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.ui.PullToRefreshView;
import com.talriza.kit.utils.util.StringUtils;

/**
 * 考勤信息界面
 */
public class SchoolCheckActivity extends BaseActivity implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	TitleBar2 titleBar = null;
	PullToRefreshView refreshView = null;
	ListView listView = null;
	TextView reloadText = null;
	SchoolCheckAdapter adapter = null;
	Member member = null;
	String userId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		member = appHolder.getMember();
		if (member == null) {
			CustomToast.showText(context, appHolder
					.getString(R.string.shujuyichang));
			finish();
			return;
		}
		// The member id is kept as a string because it is sent as the huiyuanid parameter.
		userId = member.getUserhuiyuanid() + "";
		setContentLayout(R.layout.activity_school_check);
		titleBar = new TitleBar2(this);
		titleBar.setTitle(appHolder.getString(R.string.app_school));
		refreshView = (PullToRefreshView) findViewById(R.id.pullToRefreshView);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listView = (ListView) findViewById(R.id.lstData);
		reloadText = (TextView) findViewById(R.id.tvReloadData);
		reloadText.setOnClickListener(new SchoolCheckReloadClickListener(this));
		adapter = new SchoolCheckAdapter(context);
		listView.setAdapter(adapter);
		// An empty cursor loads the first page.
		this.loadList("");
	}

	public void loadList(String lastId) {
		showLoading(appHolder.getString(R.string.txzhengzaijiazai));
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setUrl(AppConfig.baseUrl + "/childmap/getdxlist");
		request.addParam("huiyuanid", userId);
		request.addParam("lastid", lastId);
		request.addParam("token", appHolder.getToken());
		// Null or empty lastId counts as a first-page request, so the two listeners can tell a
		// fresh list from an appended page.
		if (StringUtils.isNullOrEmpty(lastId)) {
			request.setVListener(firstPageListener);
		} else {
			request.setVListener(nextPageListener);
		}
		GsonRequest gsonRequest = new GsonRequest(request, errorListener);
		requestQueue.add(gsonRequest);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The last loaded record's menjinid is the cursor for the next page.
		this.loadList(this.adapter.getLastItem().getMenjinid());
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header pull starts again from the first page, as onCreate does.
		this.loadList("");
	}

	/**
	 * Field initializers run while the object is constructed, before onCreate, so these listeners
	 * exist when loadList first runs even though they are declared below it.
	 */
	Response.Listener<VWResponse> firstPageListener = new SchoolCheckResponseListener(
			this);

	Response.Listener<VWResponse> nextPageListener = new SchoolCheckListResponseListener(
			this);

	public Response.ErrorListener errorListener = new SchoolCheckErrorListener(
			this);

}
