/*
 * Entry screen that takes a phone number, offers earlier usernames as completions, and sends the
 * number to checkphone when the user taps next. onCreate sets up the preference store first,
 * because loadSavedUsers, loadLastUser and the static saveUsername all read or write it. It then
 * fills the field with the last saved name and asks the server for version info. Saved names are
 * kept as preference keys with a fixed hashed prefix, and a separate nUSERNAME entry holds the
 * most recent one. Both requests share one response and error listener.
 */
package com.talriza.app.childguard_v2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.adapter.UserNameAutoAdapter;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.MApplication;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.bean.UserInfo;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.AppInfoUtil;
import com.talriza.kit.utils.util.FileNameUtils;
import com.talriza.kit.utils.util.PreferenceStore;
import com.talriza.kit.utils.util.StringUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	static RegisterActivity instance;
	Context context2 = this;
	AutoCompleteTextView phoneInput;
	Button nextButton;
	TitleBar2 titleBar;

	/**
	 * The store is static so saveUsername can reach it, and it is null until an instance has run
	 * onCreate.
	 */
	public static PreferenceStore localStore;
	private ArrayList<UserInfo> savedUsers;
	UserNameAutoAdapter userAdapter;

	String phone;

	private static String appVersion;
	private static String phoneType;


	/**
	 * 服务返回正确数据
	 */
	Response.Listener<VWResponse> responseListener = new RegisterResponseListener(this);
	/**
	 * 服务器返回错误处理
	 */
	Response.ErrorListener errorListener = new RegisterErrorListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_register);

		instance = this;
		phoneInput = (AutoCompleteTextView) findViewById(R.id.et_phone);
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(instance);

		titleBar = new TitleBar2(instance);
		titleBar.setTitle(appHolder.getString(R.string.app_name));
		titleBar.leftButton.setVisibility(View.GONE);

		phone = phoneInput.getText().toString();

		localStore = new PreferenceStore(instance.getApplicationContext());
		savedUsers = loadSavedUsers();
		userAdapter = new UserNameAutoAdapter(instance, savedUsers);
		phoneInput.setAdapter(userAdapter);
		// Suggestions appear after one typed character.
		phoneInput.setThreshold(1);
		phoneInput.setOnItemClickListener(new RegisterItemClickListener(this));

		fillUsername(loadLastUser());

		
		phoneType = "android";
		appVersion = AppInfoUtil.getVersionName(instance);
		checkVersion(phoneType, appVersion);
	}

	/**
	 * 上次登陆账号名填充
	 */
	void fillUsername(UserInfo user) {
		if (user != null)
			phoneInput.setText(user.getUsername());
	}

	/**
	 * 保存用户名到本地
	 */
	static void saveUsername(String username) {
		// Each name becomes a key made of md5("USERNAME"), "_" and the name, with an empty value,
		// so saving the same name twice leaves a single entry. nUSERNAME is overwritten with the
		// latest name.
		localStore.putString(FileNameUtils.md5("USERNAME") + "_" + username, "");
		localStore.putString("nUSERNAME", username);
		MApplication.appData.setUser(new UserInfo(username, ""));
	}

	private UserInfo loadLastUser() {

		String name = localStore.getString("nUSERNAME");
		return new UserInfo(name, "");
	}

	/**
	 * 先自动加载保存的账号
	 * 
	 * @return
	 */
	private ArrayList<UserInfo> loadSavedUsers() {
		ArrayList<UserInfo> users = new ArrayList<UserInfo>();
		Map<String, ?> map = localStore.getAll();
		if (map == null || map.isEmpty())
			return users;
		Set<String> set = map.keySet();
		// Keys without the prefix, such as nUSERNAME, are skipped. For a key made of the prefix
		// and "abc", the list gets a user named abc. A null or empty store gives an empty list.
		for (String key : set) {
			if (key.startsWith(FileNameUtils.md5("USERNAME") + "_")) {
				String username = key.replace(FileNameUtils.md5("USERNAME") + "_", "");
				users.add(new UserInfo(username, ""));
			}
		}
		return users;
	}

	/**
	 * 输入内容非空验证
	 * 
	 * @return
	 */
	private boolean validatePhone() {
		boolean ok = true;
		// phone is read again here, so the value taken in onCreate is replaced by whatever is in
		// the field when next is tapped.
		phone = phoneInput.getText().toString();
		if (StringUtils.isNullOrEmpty(phone)) {
			ok = false;
			DialogUtil.showMessage(instance, R.string.txshuruPHONE);
		}
		return ok;
	}

	/**
	 * 提交手机号接口
	 * 
	 * @param shouji
	 */
	private void checkPhone(String shouji) {
		// No flag is set on this request, unlike checkVersion, which uses 2.
		VWRequest vwr = new VWRequest();
		vwr.setRequestType(AppConfig.requestType);
		vwr.setUrl(AppConfig.baseUrl + "/childuser/checkphone");
		vwr.setVListener(responseListener);
		vwr.addParam("shouji", shouji);
		GsonRequest mRequest = new GsonRequest(vwr, errorListener);
		requestQueue.add(mRequest);
		requestQueue.start();
	}

	@Override
	public void onClick(View v) {
		if (v == nextButton) {
			// An empty number shows the txshuruPHONE dialog and sends nothing.
			if (validatePhone()) {
				titleBar.showProgress();
				checkPhone(phone);
			}
		}
	}

	/**
	 * 请求版本号接口
	 */
	private void checkVersion(String phonetype, String appnum) {
		VWRequest vwr = new VWRequest();
		vwr.setRequestType(AppConfig.requestType);
		vwr.setFlag(2);
		vwr.setUrl(AppConfig.baseUrl + "/childset/mobbanben");
		vwr.addParam("appnum", appnum).addParam("phonetype", phonetype);
		vwr.setVListener(responseListener);
		// 新建Volley对象请求，并且制定请求错误的监听处理对象
		GsonRequest mRequest = new GsonRequest(vwr, errorListener);
		requestQueue.add(mRequest);
		requestQueue.start();
	}

}
