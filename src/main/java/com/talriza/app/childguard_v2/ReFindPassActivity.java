/*
 * Second step of password recovery: the phone number arrives in the intent extra "phone", and the
 * user asks for an SMS code, then enters the code and a new password twice. For the code button,
 * onClick calls requestCode and starts a 60-second countdown that keeps the button disabled. For
 * the confirm button it runs validateInputs, which also stores the entered values in fields, and
 * then resetPassword sends them. Both requests share one pair of listeners and carry flag 0 and
 * flag 1 respectively.
 */
package com.talriza.app.childguard_v2;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.ui.ViewFinder;
import com.talriza.kit.utils.util.FileNameUtils;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.StringUtils;

/**
 * 找回密码【第二步】
 */
public class ReFindPassActivity extends BaseActivity implements View.OnClickListener {

	static ReFindPassActivity instance;

	private ViewFinder viewFinder;
	/**
	 * The button is static so the inner CodeCountDownTimer can reach it, and it is set again on
	 * each onCreate.
	 */
	private static Button getCodeButton;
	EditText passwordInput;// 输入密码
	EditText confirmInput;// 确认密码
	EditText codeInput;// 输入验证码
	TitleBar2 titleBar;
	private Button sureButton;

	private String password;
	private String confirmPassword;
	private String code;
	private String phone;

	/**
	 * 服务器返回错误处理
	 */
	Response.ErrorListener errorListener = new ReFindPassErrorListener(this);
	/**
	 * 服务返回正确数据
	 */
	Response.Listener<VWResponse> responseListener = new ReFindPassResponseListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_getpassword);
		instance = this;
		viewFinder = new ViewFinder(this);
		passwordInput = viewFinder.findEditText(R.id.et_password);
		confirmInput = viewFinder.findEditText(R.id.et_surepass);
		codeInput = viewFinder.findEditText(R.id.et_idcode);
		getCodeButton = viewFinder.findButton(R.id.btn_getidcode);
		sureButton = viewFinder.findButton(R.id.btn_sure);
		getCodeButton.setOnClickListener(instance);
		sureButton.setOnClickListener(instance);

		phone = getIntent().getStringExtra("phone");
		Out.errorWithTag("get", phone);
		initTitleBar();
	}

	public void initTitleBar() {
		titleBar = new TitleBar2(ReFindPassActivity.this);
		titleBar.setTitle(appHolder.getString(R.string.app_getback));
		titleBar.setLeftClickListener(new ReFindPassBackListener(this));
	}

	/**
	 * 输入信息格式验证
	 * 
	 * @return
	 */
	protected boolean validateInputs() {
		password = passwordInput.getText().toString();
		confirmPassword = confirmInput.getText().toString();
		code = codeInput.getText().toString();
		if (StringUtils.isNullOrEmpty(password)) {
			DialogUtil.showMessage(instance, R.string.txPassNull);
			return false;
		}
		if (StringUtils.isNullOrEmpty(confirmPassword)) {
			DialogUtil.showMessage(instance, R.string.txPasssNull);
			return false;
		}
		if (StringUtils.isNullOrEmpty(code)) {
			DialogUtil.showMessage(instance, R.string.txYZMNull);
			return false;
		}
		if (!password.equals(confirmPassword)) {
			DialogUtil.showText(instance, appHolder.getString(R.string.txpassBuyizhi));
			return false;
		} else {
			return true;
		}

	}

	/**
	 * 请求验证码接口
	 */
	protected void requestCode(String shouji, String yanzhengma, String type) {
		VWRequest vwr = new VWRequest();
		vwr.setRequestType(AppConfig.requestType);
		vwr.setFlag(0);
		vwr.setUrl(AppConfig.baseUrl + "/childuser/smscode");
		// The md5 parameter is the hash of "YZM" joined with yanzhengma. onClick passes an empty
		// yanzhengma, so it hashes "YZM" alone.
		vwr.addParam("shouji", shouji).addParam("md5", FileNameUtils.md5("YZM" + yanzhengma)).addParam("type", type);
		vwr.setVListener(responseListener);
		// 新建Volley对象请求，并且制定请求错误的监听处理对象
		GsonRequest mRequest = new GsonRequest(vwr, errorListener);
		requestQueue.add(mRequest);
		requestQueue.start();

	}

	/**
	 * 请求接口
	 * 
	 * @param shouji
	 * @param newmima
	 * @param yanzhengma
	 */
	private void resetPassword(String shouji, String newmima, String yanzhengma) {
		VWRequest vwr = new VWRequest();
		vwr.setRequestType(AppConfig.requestType);
		vwr.setFlag(1);
		vwr.setUrl(AppConfig.baseUrl + "/childuser/forgotpwd");
		// Only the new password is hashed, and the phone and code go as typed.
		vwr.addParam("shouji", shouji).addParam("newmima", FileNameUtils.md5(newmima)).addParam("yanzhengma", yanzhengma);
		vwr.setVListener(responseListener);
		// 新建Volley对象请求，并且制定请求错误的监听处理对象
		GsonRequest mRequest = new GsonRequest(vwr, errorListener);
		requestQueue.add(mRequest);
		requestQueue.start();
	}

	/**
	 * 显示验证码倒计时按钮
	 */
	class CodeCountDownTimer extends CountDownTimer {

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);

		}

		@Override
		public void onFinish() {
			// This restores the button after the countdown so a new code can be requested.
			getCodeButton.setText(appHolder.getString(R.string.again));
			getCodeButton.setTextColor(Color.BLACK);
			getCodeButton.setClickable(true);
			getCodeButton.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCodeButton.setClickable(false);
			// It shows whole seconds left, rounded down, so 59,500 ms remaining shows 59.
			getCodeButton.setText(millisUntilFinished / 1000 + appHolder.getString(R.string.s));
			getCodeButton.setTextColor(Color.RED);
		}
	}

	@Override
	public void onClick(View v) {
		// The button is disabled and the timer started right after queuing, whatever the server
		// replies. The timer ticks once per second, so the user can ask again only after 60
		// seconds.
		if (v == getCodeButton) {
			requestCode(phone, "", "back");
			titleBar.showProgress();
			getCodeButton.setEnabled(false);
			CodeCountDownTimer timer = new CodeCountDownTimer(60000, 1000);
			timer.start();
		} else if (v == sureButton) {
			// Nothing is sent when validation fails, and the dialog shown by validateInputs is the
			// only feedback.
			if (validateInputs()) {
				resetPassword(phone, password, code);
				titleBar.showProgress();
			}
		}
	}
}
