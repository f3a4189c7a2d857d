/*
 * Changes the logged-in user's password. Three fields hold the old, new and confirmation
 * passwords, and the sure button runs validateInput before posting the old and new passwords with
 * the token to /childset/updatepwd. validateInput calls checkFieldsFilled, which calls readInputs,
 * so the string fields are reloaded from the EditTexts on every check. onClick then reads oldPass
 * and newPass from those fields. Each failed check shows one message dialog and sends nothing.
 * goToRegister opens RegisterActivity and finishes this screen.
 */
package com.talriza.app.childguard_v2;

import android.content.Intent;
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
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.ui.ViewFinder;
import com.talriza.kit.utils.util.StringUtils;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate; goToRegister starts the next screen and finishes through it.
     */
    public static ModifyPwdActivity instance;

    private EditText oldPassInput;
    private EditText newPassInput;
    private EditText confirmPassInput;
    /**
     * These three are filled only by readInputs, so they hold nothing until the first check.
     */
    private String oldPass;
    private String newPass;
    private String confirmPass;
    private ViewFinder viewFinder;
    private Button sureButton;
    TitleBar2 titleBar;


    Response.ErrorListener errorListener = new ModifyPwdErrorListener(this);

    Response.Listener<VWResponse> responseListener = new ModifyPwdResponseListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_modify_pwd);
        instance = this;
        viewFinder = new ViewFinder(this);
        oldPassInput = viewFinder.findEditText(R.id.et_oldpass);
        newPassInput = viewFinder.findEditText(R.id.et_newpass);
        confirmPassInput = viewFinder.findEditText(R.id.et_cp_surepass);
        sureButton = viewFinder.findButton(R.id.btn_sure);
        sureButton.setOnClickListener(this);
        /** Initiating title bar **/
        initTitle();
    }

    private void initTitle() {
        titleBar = new TitleBar2(this);
        titleBar.setTitle(appHolder.getString(R.string.change_pass));
        titleBar.setButtonListener(new ModifyPwdBackListener(this));
    }

    /**
     * Checks if all required fields are filled up.
     */
    public boolean checkFieldsFilled() {
        // Returns false as soon as old, new or confirm is null or empty, checked in that order.
        boolean required = true;
        readInputs();
        if (StringUtils.isNullOrEmpty(this.oldPass)) {
            required = false;
        } else if (StringUtils.isNullOrEmpty(this.newPass)) {
            required = false;
        } else if (StringUtils.isNullOrEmpty(this.confirmPass)) {
            required = false;
        }
        return required;
    }

    /**
     * Validates userinputs
     */
    public boolean validateInput() {
        boolean valid = false;
        if (checkFieldsFilled()) {
            // The checks run in order: all fields filled, new length 6 to 20 inclusive, then new
            // equal to confirm. For example, new "abc123" with confirm "abc124" passes the length
            // test, fails on equality and shows txPassduibi.
            if ((newPass.length() < 6) || (newPass.length() > 20)) {
                DialogUtil.showMessage(context, R.string.txnewpassLength);
            } else if (!newPass.equals(confirmPass)) {
                DialogUtil.showMessage(context, R.string.txPassduibi);
            } else {
                valid = true;
            }
        } else {
            DialogUtil.showMessage(context, R.string.txsetinfo);
        }
        return valid;
    }

    /**
     * Reads all inputs
     */
    private void readInputs() {
        this.oldPass = oldPassInput.getText().toString();
        this.newPass = newPassInput.getText().toString();
        this.confirmPass = confirmPassInput.getText().toString();
    }

    /**
     * 请求修改密码
     */
    private void submitPasswordChange(String oldpass, String newpass) {
        VWRequest request = new VWRequest();
        request.setRequestType(AppConfig.requestType);
        String url = AppConfig.baseUrl + "/childset/updatepwd";
        request.setUrl(url);
        // mima carries the old password and newmima the new one. The confirmation is compared only
        // on the device and is not sent.
        request.addParam("mima", oldpass).addParam("newmima", newpass).addParam("token", appHolder.getToken());
        request.setVListener(responseListener);
        GsonRequest req = new GsonRequest(request, errorListener);
        requestQueue.enqueueRequest(req);
        requestQueue.startQueue();
    }

    final void goToRegister() {
        Intent intent = new Intent(instance, RegisterActivity.class);
        instance.startActivity(intent);
        instance.finish();
    }

    @Override
    public void onClick(View v) {
        if (v == sureButton) {
            // oldPass and newPass were just reloaded by validateInput, so they match what is on
            // screen.
            if (validateInput()) {
                // 将新密码提交的服务器
                submitPasswordChange(oldPass, newPass);
            }
        }
    }

}
