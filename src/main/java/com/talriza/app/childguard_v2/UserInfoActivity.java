/*
 * Shows the logged-in member's basic profile and lets it be edited. onCreate loads the member from
 * appHolder and finishes at once with a re-login toast if there is none; otherwise it wires the
 * title bar, binds the views and leaves every input disabled. onResume requests the profile from
 * /childuser/userbasicdata each time the screen comes to the foreground. Replies and failures go
 * to listener objects built with this activity. The helpers here (showInfoData, showMember,
 * readInputs, setInputsEnabled, submitUserBasic) fill the fields, read them back and send them to
 * the server.
 */
package com.talriza.app.childguard_v2;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.app.childguard_v2.bean.infoData;
import com.talriza.app.childguard_v2.ui.OptionPicker;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.ui.DialogUtil;

/**
 * 用户信息界面
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener {
	/**
	 * 活动实例
	 */
	static UserInfoActivity currentActivity = null;
	/**
	 * 标题栏
	 */
	TitleBar2 titleBar = null;
	/**
	 * Profile fields. The relation field is filled from a picker (see onTouch), and the IMEI type
	 * and IMEI fields stay read-only through disableImeiFields.
	 */
	EditText nameEdit = null,ageEdit = null;
	EditText relationEdit = null,phoneEdit = null,imeiTypeEdit = null,imeiEdit = null;
	/**
	 * Snapshot of the inputs, filled by readInputs; these stay null until it first runs.
	 */
	String nameValue = null,ageValue = null,sexValue = null;
	String relationValue = null,phoneValue = null,imeiType = null,imei = null;
	/**
	 * Member id as text, sent as huiyuanid; it stays null when no member is loaded.
	 */
	String userId = null;
	TextView sexView = null;
	/**
	 * 第一次读取
	 */
	boolean firstLoad = true;
	
	/**
	 * Holds the same member as the local variable in onCreate. When it is null, the activity
	 * finishes before any view is bound.
	 */
	Member member = null;
	RelativeLayout relationLayout = null;
	RelativeLayout typeLayout = null;
	RelativeLayout imeiLayout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ADJUST_PAN pans the window instead of resizing the layout when the keyboard opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		this.setContentLayout(R.layout.activity_userinfo);
		appHolder.loadMember();
		Member member = appHolder.getMember();
		if (member != null) {
			// Appending "" turns the id into its string form for the request parameter.
			userId = member.getUserhuiyuanid() + "";
		}
		this.member = appHolder.getMember();
		// Without a member the screen cannot be filled, so it toasts and returns before
		// currentActivity, the title bar or any view is set.
		if (this.member == null) {
			CustomToast.showText(context,
					appHolder.getString(R.string.unusualNewLogin));
			finish();
			return;
		}
		currentActivity = this;
		titleBar = new TitleBar2(currentActivity);
		titleBar.setTitle(appHolder.getString(R.string.app_setinfo));
		if (this.member.isAdmin()) {
			titleBar.hideRightButton();
		}else{
			titleBar.showRightButton();
		}
		// The right button becomes the edit toggle, and UserInfoEditToggleListener receives its
		// clicks.
		titleBar.rightButton.setBackgroundResource(R.drawable.topbt_edit_selector);
		titleBar.setLeftClickListener(new UserInfoBackListener(this));
		titleBar.setRightClickListener(new UserInfoEditToggleListener(this));
		nameEdit = (EditText) findViewById(R.id.et_name);
		ageEdit = (EditText) findViewById(R.id.et_age);
		sexView = (TextView) findViewById(R.id.et_sex);
		relationEdit = (EditText) findViewById(R.id.et_relation);
		// Touching the relation field opens the option picker; see onTouch.
		relationEdit.setOnTouchListener(this);
		phoneEdit = (EditText) findViewById(R.id.et_imeiphone);
		imeiTypeEdit = (EditText) findViewById(R.id.et_imeitype);
		imeiEdit = (EditText) findViewById(R.id.et_imei);
		relationLayout = (RelativeLayout) this.findViewById(R.id.rl_relation);
		typeLayout = (RelativeLayout) this.findViewById(R.id.rl_type);
		imeiLayout = (RelativeLayout) this.findViewById(R.id.rl_imei);
		// This visibility is applied last. Admins end with the edit button VISIBLE; other members
		// end with it GONE and also see the admin notice dialog.
		if (!this.member.isAdmin()) {
			titleBar.rightButton.setVisibility(View.GONE);
			DialogUtil.showMessage(currentActivity,
					R.string.admin);
		} else {
			titleBar.rightButton.setVisibility(View.VISIBLE);
		}
		// The screen starts read-only. The IMEI fields are never re-enabled here, and the other
		// fields stay disabled until setInputsEnabled(true) runs.
		disableImeiFields();
		setInputsEnabled(false);
		sexView.setOnClickListener(new UserInfoGenderListener(this));
	}

	/**
	 * Copies the current text of every field into the *Value strings for later submission. The sex
	 * comes from a TextView because it is chosen by tapping (UserInfoGenderListener), not typed.
	 */
	public void readInputs() {
		nameValue = nameEdit.getText().toString();
		sexValue = sexView.getText().toString();
		ageValue = ageEdit.getText().toString();
		relationValue = relationEdit.getText().toString();
		imeiType = imeiTypeEdit.getText().toString();
		imei = imeiEdit.getText().toString();
		phoneValue =  phoneEdit.getText().toString();
	}

	public void disableImeiFields() {
		imeiTypeEdit.setEnabled(false);
		imeiEdit.setEnabled(false);
	}

	/**
	 * Toggles only the user-editable fields and leaves the IMEI type and IMEI fields as
	 * disableImeiFields set them.
	 */
	public void setInputsEnabled(boolean enabled) {
		relationEdit.setEnabled(enabled);
		nameEdit.setEnabled(enabled);
		ageEdit.setEnabled(enabled);
		sexView.setEnabled(enabled);
		phoneEdit.setEnabled(enabled);
	}

	/**
	 * Fills every field from a server profile. All values except the device type come from
	 * data.getHuiyuan(), so that must not be null.
	 */
	public void showInfoData(infoData data) {

		nameEdit.setText(data.getHuiyuan().getXingming());
		ageEdit.setText(data.getHuiyuan().getAge());
		sexView.setText(data.getHuiyuan().getSex());
		relationEdit.setText(data.getHuiyuan().getGuanxi());
		phoneEdit.setText(data.getHuiyuan().getDianhua());
		imeiTypeEdit.setText(data.getLeixing());
		imeiEdit.setText(data.getHuiyuan().getImei());
	}

	/**
	 * Fills fields from a Member. The relation and IMEI type fields are not touched and keep their
	 * previous text.
	 */
	public void showMember(Member member) {
		nameEdit.setText(member.getXingming());
		ageEdit.setText(member.getAge());
		sexView.setText(member.getSex());
		phoneEdit.setText(member.getDianhua());
		imeiEdit.setText( member.getImei());
	}

	/**
	 * Greys the type and IMEI rows with opaque ARGB 0xfff0f0f0; clearLayoutHighlight restores
	 * opaque white, 0xffffffff.
	 */
	public void highlightLayouts() {
		typeLayout.setBackgroundColor(0xfff0f0f0);
		imeiLayout.setBackgroundColor(0xfff0f0f0);
	}

	public void clearLayoutHighlight() {
		typeLayout.setBackgroundColor(0xffffffff);
		imeiLayout.setBackgroundColor(0xffffffff);
	}

	/**
	 * 请求用户基本信息
	 * 
	 * @param userId
	 */
	private void requestUserInfo(String userId) {
		// Builds a request carrying the member id and session token. The reply goes to
		// userInfoListener and failures go to userInfoErrorListener.
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setUrl(AppConfig.baseUrl + "/childuser/userbasicdata");
		request.addParam("huiyuanid", userId).addParam("token",
				appHolder.getToken());
		request.setVListener(userInfoListener);

		GsonRequest gsonRequest = new GsonRequest(request,
				userInfoErrorListener);
		requestQueue.addRequest(gsonRequest);
		requestQueue.start();
	}

	/**
	 * Sends every profile field with the session token to /childset/updateuserbasic. Values are
	 * passed exactly as given, with no emptiness check. The reply goes to updateListener and
	 * failures go to updateErrorListener.
	 */
	final void submitUserBasic(String userId, String name, String sex,
			String age, String address, String phone,String relation,String imei) {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setUrl(AppConfig.baseUrl + "/childset/updateuserbasic");
		request.addParam("huiyuanid", userId).addParam("xingming", name)
				.addParam("sex", sex).addParam("age", age)
				.addParam("token", appHolder.getToken())
				.addParam("address", address)
				.addParam("dianhua", phone).addParam("guanxi", relation).addParam("imei", imei);
		request.setVListener(updateListener);

		GsonRequest gsonRequest = new GsonRequest(request,
				updateErrorListener);
		requestQueue.addRequest(gsonRequest);
		requestQueue.start();
	}

	// 常规错误监听
	Response.ErrorListener userInfoErrorListener = new UserInfoErrorListener(this);
	// 用户信息获取返回监听
	Response.Listener<VWResponse> userInfoListener = new UserInfoResponseListener(this);
	// 用户信息上传错误
	Response.ErrorListener updateErrorListener = new UserInfoErrorMessageListener(this);
	// 用户信息更新返回监听
	Response.Listener<VWResponse> updateListener = new UserInfoSaveListener(this);

	@Override
	protected void onResume() {
		// The profile is re-requested on every resume, not only on creation, so coming back from
		// another screen refreshes the fields. The title-bar progress is shown after the request
		// is queued.
		requestUserInfo(userId);
		titleBar.showProgress();
		super.onResume();
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Reacts only to ACTION_DOWN on the relation field. It opens an OptionPicker filled by
	 * loadRelationOptions(1), and the choice is reported to UserInfoPickListener.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			if(v == relationEdit){
				OptionPicker picker = new OptionPicker(currentActivity);
				picker.setOptionListener(new UserInfoPickListener(this));
				picker.loadRelationOptions(1);
			}
		}
		// Returning true consumes every touch this listener receives, so the relation EditText's
		// own touch handling never runs.
		return true;
	}

}
