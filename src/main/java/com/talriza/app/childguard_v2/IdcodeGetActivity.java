/*
 * Second registration step. It shows the phone number passed in the Intent and requests an SMS
 * code for it at once. The user then enters a password and the code to register via
 * /childuser/reg. A 60-second ResendTimer keeps the resend button disabled after each code
 * request. checkInput must run before register, because it stores the password and code in the
 * static fields that register reads. The code request and registration share registerListener and
 * errorListener and differ only in request flags 0 and 1.
 */
package com.talriza.app.childguard_v2;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.FileNameUtils;
import com.talriza.kit.utils.util.StringUtils;

/**
 * 注册
 */
public class IdcodeGetActivity extends BaseActivity implements
        OnClickListener {
    static IdcodeGetActivity instance;
    /**
     * Static, so these values are shared by all instances of the class. onCreate sets phone, and
     * checkInput sets password and code.
     */
    private static String phone, password, code;
    EditText passwordEdit, codeEdit;
    Button resendButton, finishButton;
    TextView messageView;
    TitleBar2 titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_getidcode);
        instance = this;

        messageView = (TextView) findViewById(R.id.tv_msg);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        codeEdit = (EditText) findViewById(R.id.et_idcode);
        resendButton = (Button) findViewById(R.id.btn_getagain);
        resendButton.setOnClickListener(instance);
        finishButton = (Button) findViewById(R.id.btn_finish);
        finishButton.setOnClickListener(instance);

        titleBar = new TitleBar2(instance);
        titleBar.setTitle(appHolder.getString(R.string.app_newUser));

        phone = getIntent().getStringExtra("phone");
        messageView.setText(appHolder.getString(R.string.YZMSent) + phone);

        // The timer starts at the same time as the first code request, so the resend button stays
        // disabled for the whole first minute.
        new ResendTimer(60000, 1000).start();
        resendButton.setEnabled(false);
        requestSmsCode(phone, "", "reg");

    }

    protected boolean checkInput() {
        boolean valid = false;
        password = passwordEdit.getText().toString();
        code = codeEdit.getText().toString();

        // Checks run in order and stop at the first failure: empty password, then empty code, then
        // length. Each click shows at most one message.
        if (StringUtils.isNullOrEmpty(password))
            DialogUtil.showDialog(instance, R.string.txPassNull);
        else if (StringUtils.isNullOrEmpty(code)) {
            DialogUtil.showTip(instance, appHolder.getString(R.string.YZMNull));
        } else if (password.length() > 20 || password.length() < 6) {
            DialogUtil.showDialog(instance, R.string.passLength);
        } else
            valid = true;

        return valid;
    }

    protected void requestSmsCode(String phone, String pass, String tiaoyong) {
        VWRequest request = new VWRequest();
        request.setRequestType(AppConfig.requestType);
        request.setFlag(0);
        request.setUrl(AppConfig.baseUrl + "/childuser/smscode");
        // The md5 parameter hashes the fixed prefix followed by pass. The type parameter is the
        // tiaoyong argument, which is "reg" in both calls here.
        request.addParam("shouji", phone)
                .addParam("md5", FileNameUtils.md5("YZM" + pass))
                .addParam("type", tiaoyong);
        request.setVListener(registerListener);
        GsonRequest gsonRequest = new GsonRequest(request, errorListener);
        requestQueue.addRequest(gsonRequest);
        requestQueue.start();
    }

    private void register(String phone, String password) {
        VWRequest request = new VWRequest();
        request.setRequestType(AppConfig.requestType);
        request.setFlag(1);
        request.setUrl(AppConfig.baseUrl + "/childuser/reg");
        request.addParam("shouji", phone)
                .addParam("mima", FileNameUtils.md5(password))
                .addParam("yanzhengma", code);
        request.setVListener(registerListener);
        GsonRequest gsonRequest = new GsonRequest(request, errorListener);
        requestQueue.addRequest(gsonRequest);
        requestQueue.start();
    }

    @Override
    public void onClick(View v) {
        if (v == finishButton) {
            if (checkInput()) {
                register(phone, password);
            }

        } else if (v == resendButton) {
            // Resending requests a new code, then disables the button and starts a fresh 60-second
            // countdown.
            requestSmsCode(phone, "", "reg");
            resendButton.setEnabled(false);
            new ResendTimer(60000, 1000).start();
        }
    }

    /**
     * Counts down over the given milliseconds in the given steps, showing the remaining whole
     * seconds on the resend button and re-enabling it at the end.
     */
    class ResendTimer extends CountDownTimer {

        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            resendButton.setText(appHolder.getString(R.string.again));
            resendButton.setTextColor(Color.WHITE);
            resendButton.setClickable(true);
            resendButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            resendButton.setClickable(false);
            resendButton.setEnabled(false);
            // Integer division gives whole seconds: with 59500 ms left, the button shows 59
            // followed by the seconds suffix string.
            resendButton.setText(millisUntilFinished / 1000 + appHolder.getString(R.string.s));
            resendButton.setTextColor(Color.WHITE);
        }
    }

    Response.Listener<VWResponse> registerListener = new IdcodeResponseListener(this);

    Response.ErrorListener errorListener = new IdcodeErrorListener(this);
}
