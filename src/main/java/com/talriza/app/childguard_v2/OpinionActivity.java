/*
 * Feedback screen that sends the text typed by the user to the server, together with the app
 * version, device info and stored user phone. onCreate fills these values into static fields and
 * wires the submit button to onClick, which checks the text and then calls submitOpinion. The
 * server reply goes to the response or error listener created with the activity.
 */
package com.talriza.app.childguard_v2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.MApplication;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.ui.ViewFinder;
import com.talriza.kit.utils.util.AppInfoUtil;
import com.talriza.kit.utils.util.StringUtils;
import com.talriza.kit.utils.util.SystemUtils;

/**
 * 意见反馈
 */
public class OpinionActivity extends BaseActivity implements View.OnClickListener {

	static OpinionActivity instance;

	private ViewFinder viewFinder;
	EditText opinionInput;
	Button submitButton;
	TitleBar2 titleBar;

	private static String appVersion, phoneType, userPhone, opinionText;

	/**
	 * 服务器返回错误处理
	 */
	Response.ErrorListener errorListener = new OpinionErrorListener(this);
	/**
	 * 服务返回正确数据
	 */
	Response.Listener<VWResponse> responseListener = new OpinionResponseListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opinion);
		instance = this;
		viewFinder = new ViewFinder(this);
		opinionInput = viewFinder.findEditText(R.id.et_opinion);
		submitButton = viewFinder.findButton(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		// These static values are read once here, so a submit sends what was current when the
		// screen was created rather than at click time.
		appVersion = AppInfoUtil.getVersionName(instance);
		phoneType = SystemUtils.getDeviceInfo(instance).toString();
		userPhone = MApplication.appData.getUserphone();
		initTitleBar();
	}

	private void initTitleBar() {
		titleBar = new TitleBar2(OpinionActivity.this);
		titleBar.setTitle(appHolder.getString(R.string.opinion));
		titleBar.setLeftClickListener(new OpinionBackListener(this));
	}

	/**
	 * 提交意见方法
	 */
	private void submitOpinion(String phoneType, String appVersion, String neirong, String shouji) {
		VWRequest vwr = new VWRequest();
		vwr.setRequestType(AppConfig.requestType);
		vwr.setUrl(AppConfig.baseUrl + "/childset/mobjianyi");
		// The token is read from appHolder when the request is built, not in onCreate.
		vwr.addParam("phonetype", phoneType).addParam("appnum", appVersion).addParam("neirong", neirong).addParam("phone", shouji).addParam("token", appHolder.getToken());
		vwr.setVListener(responseListener);
		// 新建Volley对象请求，并且制定请求错误的监听处理对象
		GsonRequest mRequest = new GsonRequest(vwr, errorListener);
		requestQueue.add(mRequest);
		requestQueue.start();
	}

	@Override
	public void onClick(View v) {
		// Empty text sends nothing and shows the txjianyi prompt instead. Otherwise the request is
		// queued and the title bar shows progress until a listener reacts.
		if (v == submitButton) {
			opinionText = opinionInput.getText().toString();
			if (StringUtils.notEmpty(opinionText)) {
				submitOpinion(phoneType, appVersion, opinionText, userPhone);
				titleBar.showProgress();
			} else {
				DialogUtil.showMessage(instance, R.string.txjianyi);
			}
		}
	}
}
