/*
 * Shows and edits a member's quiet-time schedule: six time rows, each with a from and a to value,
 * plus an on/off checkbox. onCreate picks the data source by member type. A model-1 member's times
 * come from a command request, whose reply returns through handleResponse. Other members load the
 * "STSILENT" setting over Volley, with listener objects built from this activity. Saving reads
 * every text view in collectTimes, packs them into one string and posts it together with the
 * checkbox state. Non-admin members see the same screen with the rows, checkbox and saving
 * disabled.
 */
package com.talriza.app.childguard_v2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.CmdRequest;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.app.childguard_v2.net.CmdRequestUtils;
import com.talriza.app.childguard_v2.net.RequestManager;
import com.talriza.app.childguard_v2.ui.AdvTimePicker;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

/**
 * Acts as the click handler for every row, the checkbox and the save button. It is also both
 * listeners for the command request sent in requestSleepTimes.
 */
public class SleepActivity extends BaseActivity implements View.OnClickListener,
		Response.ErrorListener, Response.Listener {
	/**
	 * Set in onCreate and used as the context for the title bar, the time pickers and dialogs. It
	 * stays null if onCreate finished early because no member was found.
	 */
	static SleepActivity instance = null;
	TitleBar2 titleBar = null;
	CheckBox sleepCheckBox;
	RelativeLayout timeRow1;
	RelativeLayout timeRow2;
	RelativeLayout timeRow3;
	RelativeLayout timeRow4;
	RelativeLayout timeRow5;
	RelativeLayout timeRow6;
	Button saveButton;

	TextView time1From;
	TextView time1To;
	TextView time2From;
	TextView time2To;
	TextView time3From;
	TextView time3To;
	TextView time4From;
	TextView time4To;
	TextView time5From;
	TextView time5To;
	TextView time6From;
	TextView time6To;

	/**
	 * Snapshots of the twelve text views, filled by collectTimes just before a save.
	 */
	String time1FromText;
	String time1ToText;
	String time2FromText;
	String time2ToText;
	String time3FromText;
	String time3ToText;
	String time4FromText;
	String time4ToText;
	String time5FromText;
	String time5ToText;
	String time6FromText;
	String time6ToText;

	/**
	 * Holds "1" or "0" from the checkbox, plus the packed schedule. Both are written by
	 * collectTimes and read right after by saveSleepSettings.
	 */
	String sleepState;
	String silentString;

	RequestManager sender = null;
	/**
	 * Member id as a string, sent as the id or huiyuanid of each request built here.
	 */
	String userId = "";
	Member member = null;

	@Override
	public void onResponse(Object response) {
		handleResponse((VWResponse) response);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_sleep);
		member =appHolder.getMember();
		// Without a member no request can be built, so the screen closes before any view is bound.
		if(member==null){
			CustomToast.showText(this.context, appHolder.getString(R.string.unusualNewLogin));
			this.finish();
			return;
		}
		instance = this;
		titleBar = new TitleBar2(instance);
		titleBar.setTitle(appHolder.getString(R.string.app_wurao));
		sleepCheckBox = (CheckBox) findViewById(R.id.chb_sleep);
		timeRow1 = (RelativeLayout) findViewById(R.id.rl_time1);
		timeRow2 = (RelativeLayout) findViewById(R.id.rl_time2);
		timeRow3 = (RelativeLayout) findViewById(R.id.rl_time3);
		timeRow4 = (RelativeLayout) findViewById(R.id.rl_time4);
		timeRow5 = (RelativeLayout) findViewById(R.id.rl_time5);
		timeRow6 = (RelativeLayout) findViewById(R.id.rl_time6);

		time1From = (TextView) findViewById(R.id.tv_time1_from);
		time1To = (TextView) findViewById(R.id.tv_time1_to);
		time2From = (TextView) findViewById(R.id.tv_time2_from);
		time2To = (TextView) findViewById(R.id.tv_time2_to);
		time3From = (TextView) findViewById(R.id.tv_time3_from);
		time3To = (TextView) findViewById(R.id.tv_time3_to);
		time4From = (TextView) findViewById(R.id.tv_time4_from);
		time4To = (TextView) findViewById(R.id.tv_time4_to);
		time5From = (TextView) findViewById(R.id.tv_time5_from);
		time5To = (TextView) findViewById(R.id.tv_time5_to);
		time6From = (TextView) findViewById(R.id.tv_time6_from);
		time6To = (TextView) findViewById(R.id.tv_time6_to);

		saveButton = (Button) findViewById(R.id.btn_save);

		timeRow1.setOnClickListener(this);
		timeRow2.setOnClickListener(this);
		timeRow3.setOnClickListener(this);
		timeRow4.setOnClickListener(this);
		timeRow5.setOnClickListener(this);
		timeRow6.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		sleepCheckBox.setOnClickListener(this);

		// Model-1 members hide the save button and fetch times by command. Other models show it
		// and load the STSILENT setting.
		sender = RequestManager.getInstance(this);
		userId = member.getUserhuiyuanid() + "";
		if (member.isModel1()) {
			saveButton.setVisibility(View.GONE);
			setTimeRowsEnabled(false);
			requestSleepTimes();
		} else {
			saveButton.setVisibility(View.VISIBLE);
			setTimeRowsEnabled(true);
			requestSleepSettings(userId, member.getModel() + "", "STSILENT");
		}
		// This check runs after the model branch, so it decides the final enabled state.
		// Non-admins end with the rows, checkbox and save disabled; admins end with rows and
		// checkbox enabled.
		if (!member.isAdmin()) {
			setTimeRowsEnabled(false);
			DialogUtil.showMessage(instance, R.string.admin);
			saveButton.setEnabled(false);
			titleBar.hideRightButton();
			return;
		}
		setTimeRowsEnabled(true);

	}

	/**
	 * The flag R.id.get_sleep_times routes the reply to the matching case in handleResponse. The
	 * progress shown here is hidden there or in onErrorResponse.
	 */
	private void requestSleepTimes() {
		CmdRequest request = new CmdRequest<>();
		request.setToken(appHolder.getToken() + "");
		request.setCmd("");
		request.setId(userId);
		request.setSeq("5");
		titleBar.showProgress();
		sender.sendCommand(request, this, this,
				R.id.get_sleep_times);
	}

	/**
	 * Expects at least twelve entries, in from/to order for rows 1 to 6. A shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void showTimes(String[] result) {
		time1From.setText(result[0]);
		time1To.setText(result[1]);
		time2From.setText(result[2]);
		time2To.setText(result[3]);
		time3From.setText(result[4]);
		time3To.setText(result[5]);
		time4From.setText(result[6]);
		time4To.setText(result[7]);
		time5From.setText(result[8]);
		time5To.setText(result[9]);
		time6From.setText(result[10]);
		time6To.setText(result[11]);
	}

	/**
	 * The checkbox follows the rows, so one call locks or unlocks the whole schedule.
	 */
	private void setTimeRowsEnabled(boolean enabled) {
		timeRow1.setEnabled(enabled);
		timeRow2.setEnabled(enabled);
		timeRow3.setEnabled(enabled);
		timeRow4.setEnabled(enabled);
		timeRow5.setEnabled(enabled);
		timeRow6.setEnabled(enabled);
		sleepCheckBox.setEnabled(enabled);

	}

	@Override
	public void onClick(View v) {
		// The checkbox has no click action of its own; its state is only read in collectTimes when
		// saving.
		if (v == saveButton) {
			collectTimes();
			saveSleepSettings(userId, member.getModel() + "",
					sleepState, silentString);
		} else if (v == sleepCheckBox) {

		} else if (v == timeRow1) {
			// Odd rows open an AM picker and even rows a PM picker, each with checkTimeOrder set.
			// Each row gets its own listener class, which is given this activity.
			AdvTimePicker timerPicker = new AdvTimePicker(instance);
			timerPicker.type = AdvTimePicker.TYPE.AM;
			timerPicker.checkTimeOrder = true;
			timerPicker.show();
			timerPicker.setTimeListener(new SleepTimePickListener1(this));
		} else if (v == timeRow2) {
			AdvTimePicker timerPicker = new AdvTimePicker(instance);
			timerPicker.type = AdvTimePicker.TYPE.PM;
			timerPicker.checkTimeOrder = true;

			timerPicker.show();
			timerPicker.setTimeListener(new SleepTimePickListener2(this));
		}

		else if (v == timeRow3) {
			AdvTimePicker timerPicker = new AdvTimePicker(instance);
			timerPicker.type = AdvTimePicker.TYPE.AM;
			timerPicker.checkTimeOrder = true;
			timerPicker.show();
			timerPicker.setTimeListener(new SleepTimePickListener3(this));
		} else if (v == timeRow4) {
			AdvTimePicker timerPicker = new AdvTimePicker(instance);
			timerPicker.type = AdvTimePicker.TYPE.PM;
			timerPicker.checkTimeOrder = true;
			timerPicker.show();
			timerPicker.setTimeListener(new SleepTimePickListener4(this));
		}

		else if (v == timeRow5) {
			AdvTimePicker timerPicker = new AdvTimePicker(instance);
			timerPicker.type = AdvTimePicker.TYPE.AM;
			timerPicker.checkTimeOrder = true;
			timerPicker.show();
			timerPicker.setTimeListener(new SleepTimePickListener5(this));
		} else if (v == timeRow6) {
			AdvTimePicker timerPicker = new AdvTimePicker(instance);
			timerPicker.type = AdvTimePicker.TYPE.PM;
			timerPicker.checkTimeOrder = true;
			timerPicker.show();
			timerPicker.setTimeListener(new SleepTimePickListener6(this));
		}

	}

	/**
	 * Packs the rows into three ";"-separated groups, each holding two from/to pairs followed by a
	 * literal tail token: "f1,t1,f2,t2,12345;f3,t3,f4,t4,6;f5,t5,f6,t6,7". Views are read as
	 * displayed, so an empty view yields an empty field between commas.
	 */
	private void collectTimes() {
		time1FromText = time1From.getText().toString();
		time1ToText = time1To.getText().toString();
		time2FromText = time2From.getText().toString();
		time2ToText = time2To.getText().toString();
		time3FromText = time3From.getText().toString();
		time3ToText = time3To.getText().toString();
		time4FromText = time4From.getText().toString();
		time4ToText = time4To.getText().toString();
		time5FromText = time5From.getText().toString();
		time5ToText = time5To.getText().toString();
		time6FromText = time6From.getText().toString();
		time6ToText = time6To.getText().toString();

		if (sleepCheckBox.isChecked()) {
			sleepState = "1";
		} else {
			sleepState = "0";
		}

		silentString = time1FromText + "," + time1ToText + "," + time2FromText
				+ "," + time2ToText + "," + "12345;" + time3FromText + ","
				+ time3ToText + "," + time4FromText + "," + time4ToText + ","
				+ "6;" + time5FromText + "," + time5ToText + "," + time6FromText
				+ "," + time6ToText + "," + "7";
	}

	/**
	 * Only the command reply is handled here; any other flag falls to default and is ignored once
	 * progress is hidden. The info string must parse into the array that showTimes reads.
	 */
	public void handleResponse(VWResponse response) {
		titleBar.hideProgress();
		String jsonString = response.getJsonString();
		Out.debugWithTag(activityName + " get_sleep_times", jsonString);
		int requestFlag = response.getRequestFlag();
		switch (requestFlag) {
		case R.id.get_sleep_times:
			Type type = new TypeToken<NetBean<String>>() {
			}.getType();
			NetBean<String> bean = JsonUtils.fromJson(jsonString, type);
			if (bean.isOk()) {
				String[] result = CmdRequestUtils.parseCommand(bean.getInfo());
				// A null from parseCommand leaves the views untouched and only logs.
				if (result == null) {
					Out.errorWithThrowable(activityName,
							"CmdRequestUtils.getTimers",
							new UnsupportedEncodingException());
					break;
				}
				showTimes(result);
				for (String time : result) {
					Out.debugWithTag("timer", time);
				}

			} else {
				// A failed reply shows its info text as the message.
				DialogUtil.showTextMessage(instance, bean.getInfo());
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Sent with flag 1; replies go to responseListener and failures to errorListener. The token
	 * travels as one of the form params.
	 */
	private void saveSleepSettings(String huiyuanid, String cardtype,
			String state, String silentstr) {

		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setFlag(1);
		request.setUrl(AppConfig.baseUrl + "/childcanshu/setsilent");
		request.addParam("huiyuanid", huiyuanid)
				.addParam("cardtype", cardtype).addParam("state", state)
				.addParam("silentstr", silentstr)
				.addParam("token", appHolder.getToken());
		request.setVListener(responseListener);
		GsonRequest queueRequest = new GsonRequest(request, errorListener);
		VolleyQueue.add(queueRequest);
		VolleyQueue.start();
	}

	/**
	 * Flag 0 marks a read. canshumc names the setting, which is "STSILENT" when called from
	 * onCreate.
	 */
	private void requestSleepSettings(String huiyuanid, String cardtype,
			String canshuMc) {

		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setFlag(0);
		request.setUrl(AppConfig.baseUrl + "/childcanshu/getcanshu");
		request.addParam("huiyuanid", huiyuanid)
				.addParam("cardtype", cardtype)
				.addParam("canshumc", canshuMc).addParam("token", appHolder.getToken())
				.addParam("dianhua", member.getDianhua());
		request.setVListener(responseListener);
		GsonRequest queueRequest = new GsonRequest(request, errorListener);
		VolleyQueue.add(queueRequest);
		VolleyQueue.start();
	}

	/**
	 * Field initializers run before onCreate, so both listeners exist before any request is
	 * queued.
	 */
	Response.ErrorListener errorListener = new SleepErrorListener(this);

	Response.Listener<VWResponse> responseListener = new SleepResponseListener(this);

	/**
	 * Handles failures of the command request and logs the Volley message and cause.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		titleBar.hideProgress();
		DialogUtil.showMessage(instance, R.string.server_error);
		Out.errorWithThrowable(activityName, error.getMessage(),
				error.getCause());
	}

	/**
	 * Opens the system SMS composer addressed to phoneNum with the body prefilled; the SMS app
	 * handling smsto takes over from there.
	 */
	void sendSms(Context context, String phoneNum, String smsContent) {
		// 调用系统发送短信
		Uri uri = Uri.parse("smsto:" + phoneNum);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", smsContent);
		context.startActivity(intent);
	}
}
