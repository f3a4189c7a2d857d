/*
 * Shows the package list fetched from /childorders/taocanlist and redraws it whenever an image
 * download for this activity finishes. onCreate puts the activity into the shared file cache's
 * context listener map under its hashCode, and onDestroy removes that same key, so it is
 * registered only between those two callbacks. The server reply goes to BagResponseListener. This
 * class owns the request, the error dialog and the redraw.
 */
package com.talriza.app.childguard_v2;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.childguard.R;
import com.talriza.kit.KitContext;
import com.talriza.kit.utils.file.ImageContextDownloadListener;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

public class BagActivity extends BaseActivity implements ImageContextDownloadListener {

	static BagActivity instance;
	/**
	 * Static field that each onCreate sets; onDownloadFinished redraws whichever ListView it
	 * currently holds.
	 */
	static ListView listView;

	TitleBar2 titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bag);
		instance = this;
		listView = (ListView) findViewById(R.id.list_taocan);
		// 套餐图片下载完毕时刷新列表(FileLoader按Context的hashCode回调)
		KitContext.getInstance().fileCache.contextListeners.put(hashCode(), this);

		initTitle();

		loadPackageList();
	}

	@Override
	protected void onDestroy() {
		// The removal uses the same hashCode key as the put in onCreate, so this activity is no
		// longer in the map once it is destroyed.
		KitContext.getInstance().fileCache.contextListeners.remove(hashCode());
		super.onDestroy();
	}

	@Override
	public void onDownloadFinished(boolean success, String filename) {
		// Failed downloads are ignored. A success posts invalidateViews to the UI thread, where
		// views must be touched, so the visible rows are rebuilt.
		if (success) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listView.invalidateViews();
				}
			});
		}
	}

	private void initTitle() {
		titleBar = new TitleBar2(this);
		titleBar.setTitle(appHolder.getString(R.string.app_taocan));
		titleBar.setLeftClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

	private void loadPackageList() {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setUrl(AppConfig.baseUrl + "/childorders/taocanlist");
		 // The token is the only parameter sent with this request.
		 request.addParam("token", appHolder.getToken());

		request.setVListener(responseListener);
		GsonRequest gsonRequest = new GsonRequest(request, errorListener);
		requestQueue.addRequest(gsonRequest);
		requestQueue.start();
	}

	Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {

			DialogUtil.showDialog(BagActivity.this, R.string.server_error);
			Out.errorWithThrowable(activityName, error.getMessage(), error.getCause());

		}
	};
	Response.Listener<VWResponse> responseListener = new BagResponseListener(this);
}
