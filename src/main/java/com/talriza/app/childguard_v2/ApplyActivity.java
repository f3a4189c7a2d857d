/*
 * Collects a phone number and a relation for the device whose imei arrives in the launching
 * Intent, and posts them to the /childbd/otherbd endpoint. onCreate wires the views and title
 * first, then reads the Intent, so the info text at the top comes from the "info" extra. Touching
 * the relation field opens an OptionPicker instead of the keyboard. The apply button reads both
 * fields and submits only when both are non-empty. The server reply goes to ApplyResponseListener,
 * and transport failures go to errorListener, which shows a server-error dialog.
 */
package com.talriza.app.childguard_v2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.bean.EPDataBind;
import com.talriza.app.childguard_v2.ui.OptionPicker;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.StringUtils;

public class ApplyActivity extends BaseActivity implements OnClickListener,
		OnTouchListener {
	TextView infoText;
	EditText phoneEdit, relationEdit;
	Button applyButton;
	/**
	 * Static reference to the most recently created instance; onCreate registers it as the touch
	 * and click listener, and dialogs and pickers are built on it.
	 */
	static ApplyActivity instance;
	TitleBar2 titleBar;
	String imei, phone, relation, info;
	EPDataBind bindData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply);
		instance = this;
		infoText = (TextView) findViewById(R.id.tv_apply);
		relationEdit = (EditText) findViewById(R.id.et_apply_relation);
		phoneEdit = (EditText) findViewById(R.id.et_apply);
		relationEdit.setOnTouchListener(instance);
		applyButton = (Button) findViewById(R.id.btn_apply);
		applyButton.setOnClickListener(instance);

		initTitle();

		readIntent();
	}

	private void initTitle() {
		titleBar = new TitleBar2(this);
		titleBar.setTitle(appHolder.getString(R.string.apply));
	}

	private void readIntent() {
		imei = getIntent().getStringExtra("imei");
		info = getIntent().getStringExtra("info");
		infoText.setText(info);
	}

	private void submitApply(String imei, String phone, String relation) {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setUrl(AppConfig.baseUrl + "/childbd/otherbd");

		// "neirong" carries the typed phone and "guanxi" the chosen relation. Concatenating the
		// token with an empty string always passes a String.
		request.addParam("imei", imei).addParam("neirong", phone)
				.addParam("token", appHolder.getToken() + "")
				.addParam("guanxi", relation);
		request.setVListener(responseListener);
		GsonRequest gsonRequest = new GsonRequest(request, errorListener);
		requestQueue.addRequest(gsonRequest);
		requestQueue.start();
	}

	@Override
	public void onClick(View v) {
		if (v == applyButton) {
			// The fields are re-read on every click, so edits made after an earlier attempt are
			// sent. The imei from the Intent is passed along without a check.
			readInputs();

			if (StringUtils.notEmpty(relation) && StringUtils.notEmpty(phone))
				submitApply(imei, phone, relation);
			else
				DialogUtil.showDialog(instance, R.string.txinfono);

		}

	}

	private void readInputs() {
		phone = phoneEdit.getText().toString();
		relation = relationEdit.getText().toString();
	}

	@SuppressLint("ClickableViewAccessibility") @Override
	public boolean onTouch(View v, MotionEvent event) {
		// The picker opens only on ACTION_DOWN over the relation field, so one touch gesture opens
		// it once rather than again on move or up events.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (v == relationEdit) {
				OptionPicker op = new OptionPicker(instance);
				op.setOptionListener(new ApplyPickerCallback(this));
				op.loadRelationOptions(1);

			}
		}
		// Returning true for every event consumes it, so the EditText's own touch handling (focus,
		// cursor, soft keyboard) never runs, and the relation is set only through the picker
		// callback.
		return true;
	}

	Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {

			DialogUtil.showDialog(ApplyActivity.this,
					R.string.server_error);
			Out.log(activityName, error.getMessage(), error.getCause());

		}
	};
	Response.Listener<VWResponse> responseListener = new ApplyResponseListener(this);

}
