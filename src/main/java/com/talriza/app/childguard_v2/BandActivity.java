/*
 * Form for binding a device: it takes an imei from the launching Intent plus a phone number,
 * relation, name, sex and age, and posts them to /childbd/firstbd. Relation and sex are not typed;
 * they are chosen in OptionPicker dialogs whose selections go to BandRelationSelectListener and
 * BandSexSelectListener. Submitting shows a loading dialog, which errorListener dismisses on
 * failure; a successful reply goes to BandResponseListener. loadDeviceList is a separate request
 * to /childuser/getdevicelist with its own pair of listeners.
 */
package com.talriza.app.childguard_v2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.talriza.app.childguard_v2.ui.OptionPicker;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.ui.LoadingDialogs;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.StringUtils;

public class BandActivity extends BaseActivity implements OnClickListener {

	TextView relationView, sexView;
	Button finishButton;
	EditText nameEdit, ageEdit, imeiEdit;
	String relation;
	String name;
	String sex;
	String age;
	TitleBar2 titleBar;
	public static BandActivity instance;
	String phone;
	String imei;
	Dialog loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_band);
		instance = this;
		titleBar = new TitleBar2(instance);
		titleBar.setTitle(appHolder.getString(R.string.app_inPutHand));
		relationView = (TextView) findViewById(R.id.et_relation);
		sexView = (TextView) findViewById(R.id.et_sex);
		nameEdit = (EditText) findViewById(R.id.et_name);
		ageEdit = (EditText) findViewById(R.id.et_age);
		imeiEdit = (EditText) findViewById(R.id.et_imeiphone);
		finishButton = (Button) findViewById(R.id.btn_finish_band);
		finishButton.setOnClickListener(instance);
		relationView.setOnClickListener(instance);
		sexView.setOnClickListener(instance);

		appHolder.checkMember();
	}

	@Override
	public void showLoading(String msg) {
		// A dialog that is still showing is dismissed before a new one replaces the field.
		// Repeated calls therefore leave one loading dialog on screen, and loadingDialog refers to
		// the visible one.
		if (loadingDialog != null)
			loadingDialog.dismiss();
		loadingDialog = LoadingDialogs.create(context, msg, true, false);
		loadingDialog.show();
	}

	@Override
	public void hideLoading() {
		// Must follow a showLoading call, because loadingDialog starts as null and is assigned
		// only in showLoading.
		loadingDialog.dismiss();
	}

	private void readInputs() {
		// The imei is re-read from the Intent extra on each submit, while phone is read from
		// imeiEdit.
		imei = getIntent().getStringExtra("imei");
		phone = imeiEdit.getText().toString();
		relation = relationView.getText().toString();
		name = nameEdit.getText().toString();
		sex = sexView.getText().toString();
		age = ageEdit.getText().toString();
	}

	private void submitBand(String imei, String phone, String relation,
			String name, String sex, String age) {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setUrl(AppConfig.baseUrl + "/childbd/firstbd");

		request.addParam("imei", imei).addParam("dianhua", phone)
				.addParam("guanxi", relation).addParam("xingming", name)
				.addParam("sex", sex).addParam("token", appHolder.getToken())
				.addParam("age", age);
		request.setVListener(bandListener);
		GsonRequest gsonRequest = new GsonRequest(request, errorListener);
		requestQueue.addRequest(gsonRequest);
		requestQueue.start();
		// The loading dialog is shown after the request is queued; errorListener hides it on a
		// transport failure.
		showLoading(appHolder.getString(R.string.txIsBand));

	}

	@Override
	public void onClick(View v) {
		if (v == finishButton) {
			readInputs();
			// Only phone and imei are required; relation, name, sex and age may be sent empty.
			if (StringUtils.notEmpty(phone) && StringUtils.notEmpty(imei))
				submitBand(imei, phone, relation, name, sex, age);
			else
				DialogUtil
						.showDialog(instance, R.string.OkInfo);

		} else if (v == relationView) {
			OptionPicker op = new OptionPicker(instance);
			op.setOptionListener(new BandRelationSelectListener(this));
			op.loadRelationOptions(1);

		} else if (v == sexView) {
			OptionPicker op = new OptionPicker(instance);
			op.setOptionListener(new BandSexSelectListener(this));
			op.showSexPicker();
		}

	}

	final void loadDeviceList() {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setUrl(AppConfig.baseUrl + "/childuser/getdevicelist");
		request.addParam("token", appHolder.getToken());
		// cardtype is fixed at "10" here. Results go to the device-list listeners, not to
		// bandListener.
		request.addParam("cardtype", "10");
		request.setVListener(deviceListListener);
		GsonRequest gsonRequest = new GsonRequest(request,
				deviceListErrorListener);
		requestQueue.addRequest(gsonRequest);
		requestQueue.start();
	}

	Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {

			// This listener is attached only to the bind request in submitBand, which always calls
			// showLoading, so hideLoading's precondition holds here.
			hideLoading();

			DialogUtil.showDialog(BandActivity.this,
					R.string.server_error);
			Out.log("onErrorResponse", error.getMessage(), error.getCause());

		}
	};
	Response.Listener<VWResponse> bandListener = new BandResponseListener(this);

	Response.ErrorListener deviceListErrorListener = new BandDeviceListErrorListener(this);
	Response.Listener<VWResponse> deviceListListener = new BandDeviceListResponseListener(this);

}
