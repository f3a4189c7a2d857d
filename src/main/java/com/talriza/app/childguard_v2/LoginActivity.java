/*
 * Login screen for a phone number already known to be registered. The number arrives in the
 * "phone" extra and is shown in the state line, so only the password is typed. A login tap checks
 * the password length, then hands phone and password to LoginRequester, which is built over this
 * activity's request queue. The forgot-password link opens ReFindPassActivity with the same phone.
 */
package com.talriza.app.childguard_v2;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.net.LoginRequester;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

/**
 * 登录（点击已注册页面）
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static LoginActivity instance;
    EditText passwordInput;
    Button loginButton;
    TextView stateView; // 状态
    TextView forgotPasswordView; // 忘记密码
    /**
     * These are static, so every instance shares them. onCreate sets phone and validatePassword
     * sets password, and onClick reads both.
     */
    private static String phone, password;
    LoginRequester loginRequester = null;
    TitleBar2 titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_login);
        instance = this;
        stateView = (TextView) findViewById(R.id.tv_state);
        forgotPasswordView = (TextView) findViewById(R.id.tv_getpassword);
        forgotPasswordView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 添加下划线
        forgotPasswordView.setOnClickListener(instance);
        passwordInput = (EditText) findViewById(R.id.et_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(instance);

        titleBar = new TitleBar2(instance);
        titleBar.setTitle(appHolder.getString(R.string.login));
        // 接收传递的电话号码(查询)
        phone = getIntent().getStringExtra("phone");
        // If the extra is missing, phone is null and the concatenation shows the text "null"
        // between the two strings.
        stateView.setText(appHolder.getString(R.string.txPhone) + phone + appHolder.getString(R.string.txyizhuce));

        loginRequester = new LoginRequester(this, requestQueue);

    }

    protected boolean validatePassword() {
        boolean valid = true;
        password = passwordInput.getText().toString();
        // Lengths 6 to 20 inclusive pass. For example, a 5-character password shows the passLength
        // dialog and no login request is made, while a 6-character one goes through.
        if (password.length() > 20 || password.length() < 6) {
            valid = false;
            DialogUtil.showMessage(instance, R.string.passLength);
            return valid;
        }
        return valid;
    }

    @Override
    public void onClick(View v) {
        if (v == loginButton) {
            if (validatePassword()) {
                loginRequester.login(phone, password, "");
            }
        } else if (v == forgotPasswordView) {
            Intent intent = new Intent(this, ReFindPassActivity.class);
            // The same phone is forwarded, so the recovery screen knows which account is meant.
            intent.putExtra("phone", phone);
            instance.startActivity(intent);
        }
    }

}
