/*
 * Shows and edits a device's GPS settings: onCreate checks for a logged-in member, fills the
 * upload-interval spinner with five options, enables the controls only for admins, then asks the
 * server for the STWORKMODE parameter. For saving, collectSettings reads the checkbox and spinner
 * into gpsState and uploadTime, and sendGpsSettings posts those values. The fetch and the save
 * share one response listener and one error listener, both built with this activity. Each request
 * carries a flag: 0 for the fetch and 1 for the save.
 */
package com.talriza.app.childguard_v2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.adapter.SpinnerAdapter;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.BrightnessOption;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.app.childguard_v2.ui.AdvTimePicker;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.ui.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class SetGpsActivity extends BaseActivity {
	
	/**
	 * Set in onCreate only after the member check passes, so a screen that finishes early never
	 * becomes the current instance.
	 */
	static SetGpsActivity currentInstance = null;
	/**
	 * Public and static so other classes can read it; nothing in this class interprets its value.
	 */
	public static String defaultTimeRange = "25:00-25:00";
	public static String offText = "不关闭";
	/**
	 * Appended to numbers to turn them into strings, as in member.getModel()+emptyText, and passed
	 * as the third argument of every spinner option.
	 */
	final String emptyText = "";
	
	/**
	 * Both stay null until collectSettings runs; they hold the string forms sent to the server.
	 */
	String gpsState;
	String uploadTime;
	String userId;
	AdvTimePicker timePicker;
	
	TitleBar2 titleBar;
	CheckBox gpsCheckBox;
	Spinner upTimeSpinner;
	List<BrightnessOption> timeOptions = null;
	Member member = null;
	
	RelativeLayout offLayout = null;
	TextView offLabel = null;
	
	

	
	/**
	 * Field initializers run before onCreate, so both listeners exist before fetchGpsSettings
	 * queues the first request.
	 */
	Response.ErrorListener errorListener = new SetGpsErrorListener(this);
	Response.Listener<VWResponse> responseListener = new SetGpsResponseListener(this) ;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setgps);
		// Must run before any view or request touches member; on null the screen shows a toast and
		// finishes with every other field left unset.
		member = appHolder.getMember();
		if(member == null) {
			CustomToast.showText(context, appHolder.getString(R.string.unusualNewLogin));
			finish(); 
			return ;
		}
		currentInstance = this;
		offLayout = (RelativeLayout) findViewById(R.id.rl_off);
		offLabel = (TextView) findViewById(R.id.tvOff);
		titleBar = new TitleBar2(this);
		titleBar.setTitle(appHolder.getString(R.string.app_GPS));
		titleBar.rightButton.setVisibility(View.VISIBLE);
		titleBar.rightButton.setImageResource(R.drawable.topbt_save_selector);
		titleBar.setLeftClickListener(new SetGpsButtonListener(this));
		gpsCheckBox = (CheckBox) findViewById(R.id.chb_gps);
		upTimeSpinner = (Spinner) findViewById(R.id.sp_uptime);
		timeOptions = new ArrayList<BrightnessOption>();
		// Five choices with ids 0 to 4, in the order the spinner lists them.
		timeOptions.add(new BrightnessOption(0,appHolder.getString(R.string.txzidong),emptyText));
		timeOptions.add(new BrightnessOption(1,appHolder.getString(R.string.tx30min),emptyText));
		timeOptions.add(new BrightnessOption(2,appHolder.getString(R.string.tx60min),emptyText));
		timeOptions.add(new BrightnessOption(3,appHolder.getString(R.string.tx90min),emptyText));
		timeOptions.add(new BrightnessOption(4,appHolder.getString(R.string.tx120min),emptyText));
		SpinnerAdapter timeAdapter = new SpinnerAdapter(currentInstance, R.layout.spinner_item_layout, R.id.spinner_item_label, timeOptions);
		upTimeSpinner.setAdapter(timeAdapter);
		
		// Appending emptyText turns the numeric id into the String the request parameters take.
		userId = member.getUserhuiyuanid() + emptyText;
		// Non-admins get disabled controls, a notice and no save button, but the fetch below still
		// runs so they can view the current values.
		if (!member.isAdmin()) {
			setControlsEnabled(false);
			DialogUtil.showMessage(currentInstance, R.string.admin);
			titleBar.hideRightButton();
		} else {
			setControlsEnabled(true);
		}
		// The member's model is sent as the cardtype parameter of the parameter lookup.
		fetchGpsSettings(userId, member.getModel()+emptyText, "STWORKMODE");
		// offLayout has already been disabled for non-admins, so in practice this click listener
		// reacts only for admins.
		offLayout.setOnClickListener(new SetGpsOffTimeClickListener(this));
	}

	
	

	/**
	 * Builds a new picker on every call. It covers the full time type, checks the order of the
	 * times and does not wrap the minutes; the result listener is attached after show().
	 */
	public void showTimePicker() {
		timePicker = new AdvTimePicker(currentInstance);
		timePicker.type = AdvTimePicker.TYPE.ALL;
		timePicker.checkTimeOrder = true;
		timePicker.cyclicMinutes = false;
		timePicker.setTitle(appHolder.getString(R.string.txsetTime));
		timePicker.addItemView(new TimePickerProvider(this));
		timePicker.show();
		timePicker.setTimeListener(new TimePickerResultListener(this));
	}

	/**
	 * Single switch for the three editable controls, driven by the admin check in onCreate.
	 */
	private void setControlsEnabled(boolean flag) {
		gpsCheckBox.setEnabled(flag);
		upTimeSpinner.setEnabled(flag);
		offLayout.setEnabled(flag);;
	}

	/**
	 * A checked box gives gpsState "1", an unchecked one "0"; uploadTime comes from getBrightness
	 * of the option selected in the spinner.
	 */
	final void collectSettings() {
		if(gpsCheckBox.isChecked()){
			gpsState = "1";			
		}else{
			gpsState = "0";
		}
		uploadTime = ((BrightnessOption)upTimeSpinner.getSelectedItem()).getBrightness();
	}

	/**
	 * The interval value "255" is sent as "0", so uploadTime "255" posts jiange=0, while any other
	 * value, such as "30", is posted unchanged.
	 */
	final void sendGpsSettings(String memberId, String model, String gpsState, String uploadTime, String gpsOff) {
		String interval = uploadTime;
		if ("255".equals(uploadTime)) {
			interval = "0";
		}
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setFlag(1);
		request.setUrl(AppConfig.baseUrl + "/childcanshu/setgps");
		request.addParam("huiyuanid", memberId);
		request.addParam("cardtype", model);
		request.addParam("state", gpsState);
		request.addParam("jiange", interval);
		request.addParam("token", appHolder.getToken());
		request.addParam("gpsoff", gpsOff);
		request.setVListener(responseListener);
		// The request is wrapped with the shared error listener, queued and the queue started; the
		// result arrives asynchronously at responseListener.
		GsonRequest greq = new GsonRequest(request , errorListener);
		VolleyQueue.addRequest(greq);
		VolleyQueue.start();
	}

	/**
	 * Same pattern as the save, but with flag 0, the getcanshu endpoint and the member's dianhua
	 * as an extra parameter.
	 */
	private void fetchGpsSettings(String memberId, String cardtype, String canshuName) {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setFlag(0);
		request.setUrl(AppConfig.baseUrl + "/childcanshu/getcanshu");
		request.addParam("huiyuanid", memberId);
		request.addParam("cardtype", cardtype);
		request.addParam("canshumc", canshuName);
		request.addParam("token", appHolder.getToken());
		request.addParam("dianhua", member.getDianhua());
		request.setVListener(responseListener);
		GsonRequest greq = new GsonRequest(request , errorListener);
		VolleyQueue.addRequest(greq);
		VolleyQueue.start();
	}
	
	

	/**
	 * Opens the messaging app through ACTION_SENDTO with an smsto: URI and a prefilled body; the
	 * user still has to send the message. If no app handles the intent, startActivity throws
	 * ActivityNotFoundException.
	 */
	void sendSms(Context context, String caidanhao, String smstext) {
		 Uri  smsToUri = Uri.parse("smsto:" + caidanhao);
	     Intent  intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
	     intent.putExtra("sms_body", smstext);  
	     context.startActivity(intent);
	}
	
	
}
