/*
 * Shows the users bound to the current device. onCreate closes the screen with a toast when no
 * member is cached. Otherwise it wires the invite and unbind buttons and calls loadUsers with the
 * member's id. loadUsers and unbind each build a VWRequest, wrap it in a GsonRequest and queue it,
 * flag 0 for the list and flag 1 for unbinding. Both replies go to the same response and error
 * listeners, and both requests show title bar progress while pending.
 */
package com.talriza.app.childguard_v2;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.adapter.MemberAdapter;
import com.talriza.app.childguard_v2.adapter.DeviceListAdapter;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;

/**
 * 成员列表: the users bound to the current device. The admin may invite, transfer admin and remove
 * (rows); every user may unbind himself.
 */
public class AllUserActivity extends BaseActivity {

	public static AllUserActivity instance = null;
	public static MemberAdapter memberAdapter = null;
	DeviceListAdapter deviceListAdapter = null;
	ListView listView = null;
	/** 当前设备 */
	Member member = null;
	/** 管理员才可见的区域(邀请) */
	View adminLayout = null;
	TitleBar2 titleBar = null;
	TitleBar2 loadingHelper = null;
	Resources resources = null;
	Button invitationButton = null;
	Button unbindButton = null;
	/** 当前设备的会员ID和电话 */
	String memberId = "";
	String memberPhone = "";

	/**
	 * These fields are initialised before onCreate runs, so both listeners hold this activity from
	 * the start.
	 */
	Response.ErrorListener errorListener = new AllUserErrorListener(this);
	Response.Listener<VWResponse> responseListener = new AllUserResponseListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_alluser);
		member = appHolder.getMember();
		// Without a cached member there is no id to query. The return stops the rest of onCreate
		// from using the null member.
		if (member == null) {
			CustomToast.showText(context, appHolder.getString(R.string.unusualNewLogin));
			finish();
			return;
		}
		// instance is set only after the member check, so a screen that closes at once does not
		// replace it.
		instance = this;
		resources = getResources();
		titleBar = new TitleBar2(this);
		// loadingHelper refers to the same title bar object, not a separate view.
		loadingHelper = titleBar;
		titleBar.setTitle(appHolder.getString(R.string.app_alluser));
		listView = (ListView) findViewById(R.id.list_users);
		adminLayout = findViewById(R.id.ll_admin);
		invitationButton = (Button) findViewById(R.id.btn_invitation);
		unbindButton = (Button) findViewById(R.id.btn_unbind);
		invitationButton.setOnClickListener(new InvitationClickListener(this));
		unbindButton.setOnClickListener(new UnbindClickListener(this));
		// Concatenating with "" turns the numeric id into a string; for example, id 42 gives "42".
		memberId = member.getUserhuiyuanid() + "";
		memberPhone = member.getDianhua();
		loadUsers(memberId);
	}

	/**
	 * 获取绑定该设备的用户列表
	 */
	void loadUsers(String memberId) {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setFlag(0);
		request.setUrl(AppConfig.baseUrl + "/childbd/getbdlist");
		request.addParam("huiyuanid", memberId).addParam("token", appHolder.getToken());
		request.setVListener(responseListener);
		GsonRequest gsonRequest = new GsonRequest(request, errorListener);
		requestQueue.addRequest(gsonRequest);
		// Progress starts once the request is queued and is not hidden in this class.
		titleBar.showProgress();
	}

	/**
	 * 当前用户解除与该设备的绑定
	 */
	void unbind(String memberId, String memberPhone) {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		// Flag 1 separates the unbind reply from the list reply, which uses flag 0, in the shared
		// listeners.
		request.setFlag(1);
		request.setUrl(AppConfig.baseUrl + "/childbd/jiebang");
		request.addParam("huiyuanid", memberId).addParam("dianhua", memberPhone)
				.addParam("token", appHolder.getToken());
		request.setVListener(responseListener);
		GsonRequest gsonRequest = new GsonRequest(request, errorListener);
		requestQueue.addRequest(gsonRequest);
		titleBar.showProgress();
	}
}
