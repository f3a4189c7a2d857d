/*
 * Loads and edits the family numbers stored for the member's device. onCreate locks the inputs,
 * unlocks them for admins only, then loads the numbers one of two ways: through RequestManager
 * when isModel1() holds, or otherwise through the STTEL parameter lookup. The RequestManager path
 * uses this activity as both listeners, so those results reach onResponse and then handleResponse.
 * handleResponse branches on the request flag, fills the fields and switches the title bar's right
 * button to edit mode. showSaveButton and showEditButton swap that button's icon and click
 * handler.
 */
package com.talriza.app.childguard_v2;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.CmdRequest;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.app.childguard_v2.bean.RelNum;
import com.talriza.app.childguard_v2.net.RequestManager;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

import java.util.ArrayList;

public class SetQinqinghaoActivity extends BaseActivity implements Response.ErrorListener, Response.Listener {
	
	public static SetQinqinghaoActivity currentInstance = null;
	TitleBar2 titleBar = null;
	/**
	 * Hold the numbers exactly as received, before formatNumber turns "0" into empty text for
	 * display.
	 */
	String number1 = "";
	String number2 = "";
	String number3 = "";
	String number4 = "";
	/**
	 * Obtained in onCreate and used only by requestRelNumbers.
	 */
	RequestManager relNumLoader = null;
	EditText phoneOne;
	EditText phoneTwo;
	EditText phoneThree;
	EditText phoneFour;
	EditText phoneSos;
	
	String userId = "";

	Member member = null;
	
	/**
	 * Used by sendTelNumbers and fetchTelNumbers; the RequestManager path reports to this activity
	 * instead.
	 */
	Response.ErrorListener errorListener = new SetQinqinghaoErrorListener(this);
	Response.Listener<VWResponse> responseListener = new SetQinqinghaoResponseListener(this) ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_setqinqinghao);
		member = appHolder.getMember();
		if(member == null) {
			CustomToast.showText(context, appHolder.getString(R.string.unusualNewLogin));
			finish(); 
			return ;
		}
		currentInstance = this;
		titleBar = new TitleBar2(this);
		titleBar.setTitle(appHolder.getString(R.string.txsetqinqinghao));
		titleBar.setLeftClickListener(new SetQinqinghaoBackListener(this));
		userId = member.getUserhuiyuanid() + "";
		phoneOne = (EditText) findViewById(R.id.et_phone_one);
		phoneTwo = (EditText) findViewById(R.id.et_phone_two);
		phoneThree = (EditText) findViewById(R.id.et_phone_three);
		phoneFour = (EditText) findViewById(R.id.et_phone_four);
		phoneSos = (EditText) findViewById(R.id.et_phone_sos);
		// Locks the fields before the admin check, so non-admins never get editable inputs even
		// for a moment; admins are unlocked just below.
		setInputsEnabled(false);
		relNumLoader = RequestManager.getInstance(this);
		if (!member.isAdmin()) {
			Out.info("not admin");
			setInputsEnabled(false);
			DialogUtil.showMessage(currentInstance, R.string.admin);
			titleBar.rightButton.setVisibility(View.GONE);
		} else {
			Out.info("admin");
			setInputsEnabled(true);
			titleBar.rightButton.setVisibility(View.VISIBLE);
		}
		// Chooses the loading path: the command request for isModel1() devices, the STTEL
		// parameter lookup for all others.
		if (member.isModel1()) {
			requestRelNumbers(false);
		} else {			
			fetchTelNumbers(userId, member.getModel() + "", "STTEL");
		}
	}

	private void setInputsEnabled(boolean flag) {
		phoneOne.setEnabled(flag);
		phoneTwo.setEnabled(flag);
		phoneThree.setEnabled(flag);
		phoneFour.setEnabled(flag);
	}

	
	/**
	 * Writes the same text into the four numbered fields; onErrorResponse uses it to show the
	 * load-failure text.
	 */
	private void fillPhones(String content) {
		phoneOne.setText(content);
		phoneTwo.setText(content);
		phoneThree.setText(content);
		phoneFour.setText(content);
	}

	/**
	 * Builds a command with the token, an empty cmd, the member id and seq "3". It shows the
	 * progress indicator, which handleResponse or onErrorResponse hides again, and tags the
	 * request with R.id.get_rel_num.
	 */
	void requestRelNumbers(boolean isOnline) {
		CmdRequest cmdRequest = new CmdRequest();
		cmdRequest.setToken(appHolder.getToken() + "");
		cmdRequest.setCmd("");
		cmdRequest.setId(userId);
		cmdRequest.setSeq("3");
		titleBar.showProgress();
		relNumLoader.sendCmdRequest(cmdRequest, this, this, R.id.get_rel_num);
	}

	@Override
	protected void onDestroy() {
		// Drops pending get_rel_num requests before the activity is torn down.
		VolleyQueue.cancelAll(R.id.get_rel_num);
		super.onDestroy();
	}
	

	/**
	 * Called only from the get_rel_num branch after the fields are filled, so the setText calls
	 * made while loading do not reach the watchers. Each field gets its own watcher instance.
	 */
	final void addTextWatchers() {
		phoneOne.addTextChangedListener(new SetQinqinghaoTextWatcher(this));
		phoneTwo.addTextChangedListener(new SetQinqinghaoTextWatcher(this));
		phoneThree.addTextChangedListener(new SetQinqinghaoTextWatcher(this));
		phoneFour.addTextChangedListener(new SetQinqinghaoTextWatcher(this));
		phoneSos.addTextChangedListener(new SetQinqinghaoTextWatcher(this));
	}
	
	
	public void showSaveButton() {
		titleBar.setRightIcon(R.drawable.topbt_save_selector);
		titleBar.setRightClickListener(new SetQinqinghaoSaveListener(this));
	}

	/**
	 * Called after every successful response, so the right button returns to edit mode once
	 * numbers are loaded or saved.
	 */
	final void showEditButton() {
		titleBar.setRightIcon(R.drawable.topbt_edit_selector);
		titleBar.setRightClickListener(new SetQinqinghaoEditListener(this));
	}
	
	
	/**
	 * Posts the combined number string as telstr with flag 1 through the shared volley listeners.
	 */
	void sendTelNumbers(String memberId, String model, String numberStr) {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setFlag(1);
		request.setUrl(AppConfig.baseUrl + "/childcanshu/settel");
		request.addParam("huiyuanid", memberId);
		request.addParam("cardtype", model);
		request.addParam("telstr", numberStr);
		request.addParam("token", appHolder.getToken());
		request.setVListener(responseListener);
		GsonRequest greq = new GsonRequest(request , errorListener);
		VolleyQueue.addRequest(greq);
		VolleyQueue.start();
	}

	/**
	 * Same as the GPS lookup but without the dianhua parameter; the STTEL name selects the stored
	 * numbers.
	 */
	private void fetchTelNumbers(String memberId, String cardtype, String canshuName) {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setFlag(0);
		request.setUrl(AppConfig.baseUrl + "/childcanshu/getcanshu");
		request.addParam("huiyuanid", memberId);
		request.addParam("cardtype", cardtype);
		request.addParam("canshumc", canshuName);
		request.addParam("token", appHolder.getToken());
		request.setVListener(responseListener);
		GsonRequest greq = new GsonRequest(request , errorListener);
		VolleyQueue.addRequest(greq);
		VolleyQueue.start();
	}
	
	
	public void handleResponse(VWResponse response) {
		// Hides the progress indicator for every response, whatever its flag.
		titleBar.hideProgress();
		String result = response.getJsonString();
		int flag = response.getRequestFlag();
		// get_online and set_rel_num share one decoding path; both switch to edit mode on success,
		// but only get_online also unlocks the inputs. On failure the server's info text is shown
		// in a dialog.
		if (flag == R.id.get_online|| flag == R.id.set_rel_num) {
			//获取在线或者设置亲情号
			Out.debugWithTag("response", "" + result);
			titleBar.hideProgress();
			NetBean bean = null;
			bean = JsonUtils.fromJson(result,
					new SetQinqinghaoStringType(this).getType());
			if (bean.isOk()) {
				if (flag == R.id.get_online) {
					setInputsEnabled(true);
				}
				showEditButton();
			} else {
				DialogUtil.showText(context, bean.getInfo());
			}
		} else if (flag == R.id.get_rel_num) {
			NetBean bean = JsonUtils.fromJson(result, new RelNumNetBeanType(this).getType());
			if (bean.isOk()) {
				showEditButton();
				// Entries are matched by position: 1 to 4 map to the four fields and any other
				// position is ignored. If a position repeats, the later entry wins. Example:
				// {position 2, number "0"} stores number2 = "0" and leaves phoneTwo empty.
				ArrayList<RelNum> datas = (ArrayList<RelNum>) bean.getDatas();
				if (datas!= null && datas.size() > 0) {
					for (RelNum rel : datas) {
						if (rel.getPosition() == 1) {
							number1 = rel.getNumber();
							phoneOne.setText(formatNumber(number1));
						} else if (rel.getPosition() == 2) {
							number2 = rel.getNumber();
							phoneTwo.setText(formatNumber(number2));
						} else if (rel.getPosition() == 3) {
							number3 = rel.getNumber();
							phoneThree.setText(formatNumber(number3));
						} else if (rel.getPosition() == 4) {
							number4 = rel.getNumber();
							phoneFour.setText(formatNumber(number4));
						}
					}
					// After a non-empty load the fields stay locked until edit mode is chosen; an
					// empty or null list leaves both the fields and the watchers untouched.
					setInputsEnabled(false);//输入框失效
					addTextWatchers();
				}
			} else {
				CustomToast.showText(context, bean.getInfo());
			}
		}
	}
	
	/**
	 * Maps "0" to an empty string and returns any other number unchanged; a null number throws
	 * NullPointerException.
	 */
	private String formatNumber(String number) {
		if (number.equals("0")) {
			return "";
		}
		return number;
	}
	
	/**
	 * Casts the raw Volley result to VWResponse, so it accepts only responses of that type.
	 */
	@Override
	public void onResponse(Object response) {
		handleResponse((VWResponse) response);
	}

	/**
	 * Every failure shows the server-error message, stops the progress indicator and puts the
	 * error text into the four numbered fields; only get_rel_num failures are also logged with
	 * their cause.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtil.showMessage(currentInstance, R.string.server_error);
		titleBar.hideProgress();
		fillPhones(appHolder.getString(R.string.txgeterror));
		if (error.getRequestFlag() == R.id.get_rel_num) {
			Out.errorWithThrowable("setQinqinghaoActivity", error.getMessage(),
					error.getCause());
		}

	}
	
}
