/*
 * Shows and edits a member's allowed-call phone list, with the path chosen by member.isModel1().
 * Model1 members use RequestManager commands: sequence "9" fetches and "7" saves the whole
 * allowList. Their replies come back to this activity's own onResponse and onErrorResponse and are
 * told apart by the R.id passed to sendCommand. Other members use HTTP requests to
 * /childcanshu/getcanshu and /childcanshu/setcall, answered by CallAllowResponseListener and
 * CallAllowErrorListener. Only admins get enabled buttons or can open a row; adding and editing
 * happen in AddPhoneActivity, and refreshList rebinds the list on every resume.
 */
package com.talriza.app.childguard_v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.adapter.AllowCallAdapter;
import com.talriza.app.childguard_v2.adapter.TelephoneAdapter;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.AllowCall;
import com.talriza.app.childguard_v2.bean.CmdRequest;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.app.childguard_v2.net.RequestManager;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

import java.util.ArrayList;
import java.util.List;

public class CallAllowActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, Response.ErrorListener, Response.Listener {
	Button addButton, saveButton, syncButton;
	TitleBar2 titleBar;
	ListView phoneList;
	public static CallAllowActivity instance;
	/**
	 * Public and mutable; a successful fetch in handleResponse replaces it with the server's list.
	 */
	public List<AllowCall> allowList = new ArrayList<AllowCall>();
	RequestManager cmdService = null;
	/**
	 * Built once around the initial allowList and used for non-model1 members. Model1 members get
	 * a fresh AllowCallAdapter on each refresh instead.
	 */
	TelephoneAdapter adapter = new TelephoneAdapter(this, allowList);
	Member member = null;
	String userId = "";
	Response.ErrorListener errorListener = new CallAllowErrorListener(this);
	Response.Listener<VWResponse> responseListener = new CallAllowResponseListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_allowcall);
		member = appHolder.getMember();
		// Everything below depends on member, so without one the screen shows a re-login toast and
		// closes. The return keeps onCreate from going on to dereference member.
		if (member == null) {
			CustomToast.showText(context, appHolder.getString(R.string.unusualNewLogin));
			finish();
			return;
		}
		userId = "" + member.getUserhuiyuanid();
		instance = this;
		titleBar = new TitleBar2(instance);
		titleBar.setTitle(appHolder.getString(R.string.app_allowcall));
		titleBar.setLeftClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		addButton = (Button) findViewById(R.id.btn_add);
		syncButton = (Button) findViewById(R.id.btn_tongbu);
		saveButton = (Button) findViewById(R.id.btn_save);
		phoneList = (ListView) findViewById(R.id.list_phone);
		phoneList.setOnItemClickListener(this);

		phoneList.setAdapter(adapter);
		addButton.setOnClickListener(this);
		syncButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		cmdService = RequestManager.getInstance(this);
		// Non-admins see all three buttons disabled plus an explanatory dialog; onItemClick
		// applies the same admin check.
		if (member.isAdmin()) {
			setButtonsEnabled(true);
		} else {

			setButtonsEnabled(false);
			DialogUtil.showDialog(instance, R.string.admin);
		}
		if (!member.isModel1()) {
			getCallSettings(userId, "" + member.getModel(),
					"STCALL");
		} else {
			requestAllCalls();
		}
	}

	private void requestAllCalls() {
		CmdRequest cmdRequest = new CmdRequest();
		cmdRequest.setToken("" + appHolder.getToken());
		// A fetch sends an empty command string; saveAllCalls sends the list itself as the
		// command.
		cmdRequest.setCmd("");
		cmdRequest.setId(userId);
		cmdRequest.setSeq("9");
		// The loading indicator is cleared in handleResponse or onErrorResponse. The activity
		// passes itself as both listeners, so both receive this command's reply.
		titleBar.showLoading();
		cmdService.sendCommand(cmdRequest, this, this, R.id.get_allcalls);
	}

	private void saveAllCalls() {
		CmdRequest<List<AllowCall>> cmdRequest = new CmdRequest<List<AllowCall>>();
		cmdRequest.setToken("" + appHolder.getToken());
		cmdRequest.setCmd(allowList);
		cmdRequest.setId(userId);
		cmdRequest.setSeq("7");
		titleBar.showLoading();
		cmdService.sendCommand(cmdRequest, this, this, R.id.set_allcalls);
	}

	private void setCallList(String huiyuanid, String cardtype) {
		String callstr = "";
		// Joins the numbers with commas, then drops the trailing comma. For example, entries "111"
		// and "222" give "111,222," and then "111,222". With no entries the loop adds nothing and
		// callstr stays empty.
		for (AllowCall p : allowList) {
			callstr += p.getTelephone() + ",";
		}
		if (callstr.length() > 1)
			callstr = callstr.substring(0, callstr.length() - 1);

		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		// Flag 1 marks this set request and flag 0 the get request below; both share
		// responseListener.
		request.setFlag(1);
		request.setUrl(AppConfig.baseUrl + "/childcanshu/setcall");
		request.addParam("huiyuanid", huiyuanid).addParam("cardtype", cardtype)
				.addParam("callstr", callstr).addParam("token", appHolder.getToken());
		request.setVListener(responseListener);
		GsonRequest gsonRequest = new GsonRequest(request, errorListener);
		requestQueue.addRequest(gsonRequest);
		requestQueue.start();
	}

	private void getCallSettings(String huiyuanid, String cardtype,
			String canshumc) {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setFlag(0);
		request.setUrl(AppConfig.baseUrl + "/childcanshu/getcanshu");
		request.addParam("huiyuanid", huiyuanid).addParam("cardtype", cardtype)
				.addParam("canshumc", canshumc).addParam("token", appHolder.getToken());
		request.setVListener(responseListener);
		GsonRequest gsonRequest = new GsonRequest(request, errorListener);
		requestQueue.addRequest(gsonRequest);
		requestQueue.start();
	}

	@Override
	public void onClick(View v) {
		if (v == addButton) {
			openAddPhone(-1);

		} else if (v == syncButton) {
			// Sync acts only for model1 members; for everyone else the click is ignored.
			if (member.isModel1())
				requestAllCalls();
		} else if (v == saveButton) {
			// Model1 members save by command. Others send the comma-joined list over HTTP, and the
			// loading indicator is shown after that request is queued.
			if (member.isModel1())
				saveAllCalls();
			else {
				setCallList(userId, "" + member.getModel());
				titleBar.showLoading();
			}
		}
	}

	@Override
	public void onResponse(Object response) {

		// The activity implements the raw Response.Listener, so the reply arrives as Object and is
		// cast to VWResponse.
		handleResponse((VWResponse) response);

	}

	public void handleResponse(VWResponse response) {
		titleBar.hideLoading();
		String res = response.getJsonString();
		Out.debug("onResponse:" + res);
		NetBean<AllowCall> re = null;
		// The cases match the R.id values passed to sendCommand, which separates save replies from
		// fetch replies. Any other flag is ignored once the loading indicator is hidden.
		switch (response.getRequestFlag()) {
		case R.id.set_allcalls:
			NetBean<String> resp = JsonUtils.fromJson(res,
					new StringTypeToken(this).getType());

			Out.log("set_allcalls", resp.getInfo());
			if (resp.isOk()) {
				// A successful save is followed by a fresh fetch, so the screen shows the server's
				// copy rather than the local list.
				requestAllCalls();
			} else {
				DialogUtil.showDialog(instance, resp.getInfo());
			}
			break;
		case R.id.get_allcalls:
			re = JsonUtils.fromJson(res, new AllowCallTypeToken(this)
					.getType());
			if (re.isOk()) {
				Out.info("" + re.getDatas().size());
				Out.info("onResponse OK ");
				// The server list replaces allowList, and refreshList then rebinds the ListView to
				// it.
				allowList = re.getDatas();

				Out.info("onResponse data size :" + allowList.size());

				refreshList();
			} else {
				DialogUtil.showDialog(instance, re.getInfo());
				// When the failure text contains the Noshebei string resource, all three buttons
				// are disabled.
				if (re.getInfo().contains(appHolder.getString(R.string.Noshebei))) {
					setButtonsEnabled(false);
				}
			}

			break;

		default:
			break;
		}
	}

	private void setButtonsEnabled(boolean enable) {
		addButton.setEnabled(enable);
		syncButton.setEnabled(enable);
		saveButton.setEnabled(enable); 
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		titleBar.hideLoading();
		DialogUtil.showDialog(instance, R.string.server_error);
		Out.log(activityName, error.getMessage(), error.getCause());

	}

	@Override
	protected void onResume() {
		// Runs before super.onResume, both on first start and on every return, including from
		// AddPhoneActivity, so the rows and the add button match allowList's current contents.
		refreshList();

		super.onResume();
	}

	private void refreshList() {

		if (allowList != null) {
			if (member.isModel1()) {
				phoneList.setAdapter(new AllowCallAdapter(instance, allowList));
			} else {
				Out.info("set adapter 7 model");
				phoneList.setAdapter(adapter);
				Out.debug("data size:" + allowList.size());
				for (AllowCall tele : allowList) {
					Out.debug("phone" + tele.getTelephone());
				}
			}
			// The add button hides once the list reaches 15 entries: with 14 it shows, with 15 or
			// more it is gone.
			if (allowList.size() >= 15)
				addButton.setVisibility(View.GONE);
			else
				addButton.setVisibility(View.VISIBLE);
		} else
			Out.warn(activityName, "onResume mlist is null ");
	}

	private void openAddPhone(int position) {
		Intent intent = new Intent(this, AddPhoneActivity.class);
		// The add button passes -1 and a row click passes that row's index.
		intent.putExtra("position", position);
		instance.startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Non-admins can view rows, but tapping one does nothing.
		if (member.isAdmin()) {
			openAddPhone(position);
		}

	}
}
