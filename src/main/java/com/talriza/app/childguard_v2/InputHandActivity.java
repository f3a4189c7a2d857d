/*
 * Lets the user type a device IMEI by hand and asks the server whether that device is already
 * bound. The field is prefilled from the "IEMI_STRING" extra when that extra is present. Tapping
 * next with non-empty input posts imei and token to /childbd/getdevstatus through the base
 * activity's request queue and shows the title bar progress. The reply or error goes to the two
 * listener fields, which are built with this activity. Tapping the help text replaces it with the
 * seeIMEI string.
 */
package com.talriza.app.childguard_v2;

import android.os.Bundle;
import android.view.View;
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
import com.talriza.kit.utils.util.StringUtils;

/**
 * 手动添加
 */
public class InputHandActivity extends BaseActivity implements View.OnClickListener {

    static InputHandActivity instance;
    EditText imeiInput;
    TextView imeiHelp;
    Button nextButton;
    TitleBar2 titleBar;
    String imei = null;

    /**
     * Both listeners are created at field initialisation, before onCreate runs, and the same
     * objects are reused for every query.
     */
    Response.ErrorListener errorListener = new InputHandErrorListener(this);

    Response.Listener<VWResponse> responseListener = new InputHandResponseListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_inputhand);
        instance = this;
        titleBar = new TitleBar2(instance);
        titleBar.setTitle(appHolder.getString(R.string.app_inPutHand));
        imeiInput = (EditText) findViewById(R.id.et_inputimei);
        imeiHelp = (TextView) findViewById(R.id.tv_imei_help);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        imeiHelp.setOnClickListener(this);
        imei = getIntent().getStringExtra("IEMI_STRING");
        // With no extra the field stays empty, and the user must type the IMEI.
        if (imei != null) {
            imeiInput.setText(imei);
        }

    }

    // 查询该设备是否已经绑定

    private void queryDeviceStatus(String imeiCode) {
        // Request type and base URL come from AppConfig and the token comes from appHolder, so the
        // query carries the logged-in session.
        VWRequest request = new VWRequest();
        request.setRequestType(AppConfig.requestType);
        request.setUrl(AppConfig.baseUrl + "/childbd/getdevstatus");
        request.addParam("imei", imeiCode).addParam("token",
                appHolder.getToken());
        request.setVListener(responseListener);
        GsonRequest req = new GsonRequest(request, errorListener);
        requestQueue.enqueueRequest(req);
        requestQueue.startQueue();
    }

    @Override
    public void onClick(View v) {
        if (v == nextButton) {
            // This local imei shadows the field, so the text on screen is what gets queried, not
            // the Intent value. Empty input shows the setIMEI message and sends nothing.
            String imei = imeiInput.getText().toString();
            if (StringUtils.notEmpty(imei)) {
                queryDeviceStatus(imei);
                titleBar.showProgress();
            } else {
                DialogUtil.showMessage(instance, R.string.setIMEI);
            }
        } else if (v == imeiHelp) {
            imeiHelp.setText(appHolder.getString(R.string.seeIMEI));
        }

    }

}
