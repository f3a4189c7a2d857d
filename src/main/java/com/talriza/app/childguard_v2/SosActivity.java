/*
 * Edits one of two phone-number lists of a member, chosen by the intent extra "SosActivity": mode
 * 0 is the SOS list and mode 1 the allowed-call list. requestSettings loads the stored
 * comma-separated list and its size limit. handleResponse turns that list into PhoneCell rows,
 * kept in phoneCells by view id. For contact picking, onActivityResult stores the request code in
 * pendingCellId before ContactPicker calls back onContactPicked. saveSettings joins every row back
 * into one string and posts it to the mode's endpoint; a successful save opens a confirm dialog.
 */
package com.talriza.app.childguard_v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.app.childguard_v2.bean.SosBean;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.contact.ContactInfo;
import com.talriza.kit.utils.contact.ContactPicker;
import com.talriza.kit.utils.ui.BaseCell;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SosActivity extends BaseActivity implements View.OnFocusChangeListener,
		Response.ErrorListener, Response.Listener, ContactPicker.OnContactPickedListener {
	public int mode = 0;// 0:sos,1:call
	/**
	 * Setting name sent as canshumc. requestSettings sets it from mode before each load.
	 */
	String settingKey = "STSOS";
	TitleBar2 titleBar = null;
	LinearLayout cellContainer = null;
	Button addButton = null;
	Member member = null;
	/**
	 * Keyed by cell view id, which is 1000 plus the index for loaded rows. SparseArray keeps keys
	 * sorted, so saveSettings reads rows in id order.
	 */
	SparseArray<PhoneCell> phoneCells = new SparseArray<PhoneCell>();
	ContactPicker contactPicker = null;
	/**
	 * -1 means no contact pick is pending; otherwise it holds the request code of the last
	 * activity result.
	 */
	int pendingCellId = -1;
	/**
	 * Maximum number of rows, taken from the server reply; 0 means no limit is enforced.
	 */
	public int cellLimit = 0;

	@Override
	public void onResponse(Object response) {
		handleResponse((VWResponse) response);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_sos);
		titleBar = new TitleBar2(this);
		member = appHolder.getMember();
		if (member == null) {
			CustomToast.showText(context,
					appHolder.getString(R.string.unusualNewLogin));
			this.finish();
			return;
		}
		// Read before requestSettings and the title choice, which both branch on it.
		mode = this.getIntent().getIntExtra("SosActivity", 0);
		cellContainer = (LinearLayout) findView(R.id.content);
		addButton = (Button) findView(R.id.btnAdd);
		titleBar.setRightIcon(R.drawable.topbt_save_selector);
		titleBar.setRightClickListener(new SosSaveListener(this));

		if (member.isAdmin()) {
			titleBar.showRightButton();
			addButton.setVisibility(View.VISIBLE);
		} else {
			CustomToast.showText(context, appHolder.getString(R.string.admin));
			titleBar.hideRightButton();
			addButton.setVisibility(View.GONE);
		}
		addButton.setOnClickListener(new SosAddListener(this));

		requestSettings();
		if (mode == 0) {
			showSosTitle();
		} else if (mode == 1) {
			showCallTitle();
		}
		contactPicker = new ContactPicker(context);
		contactPicker.setListener(this);
	}

	public void showSosTitle() {
		titleBar.setTitle(appHolder.getString(R.string.app_sos));

	}

	public void showCallTitle() {
		titleBar.setTitle(appHolder.getString(R.string.app_allowcall));
	}

	/**
	 * Empty input still gives one blank row, because "".split(",") returns a single empty string.
	 * Row i gets id 1000+i, and its hint depends on mode.
	 */
	public void populateCells(String contact) {
		phoneCells.clear();
		String[] cells = contact.split(",");
		int size = cells.length;
		for (int i = 0; i < size; i++) {
			if (mode == 0)
				addPhoneCell(i + 1000, cells[i],
						context.getString(R.string.txsos));
			else
				addPhoneCell(i + 1000, cells[i],
						context.getString(R.string.txbaimingdan));
		}

	}

	public void addPhoneCell(int id, String text, String hint) {
		// Refuses a new row when the list already holds cellLimit rows. For example, with a limit
		// of 3 and 3 rows, 3 < 4, so a toast shows and nothing is added.
		if (0 != cellLimit) {
			int size = phoneCells.size();
			if (cellLimit < size + 1) {
				CustomToast.showText(
						context,
						context.getString(R.string.txIsset)
								+ cellLimit
								+ context.getString(R.string.app_ge));
				return;
			}
		}
		PhoneCell cell = new PhoneCell(this);
		cell.itemView.setId(id);
		// Only admins get an enabled input and visible contact and delete buttons.
		cell.setEditable(member.isAdmin());
		cell.setPhone(text);
		cell.setPhoneHint(hint);
		phoneCells.append(id, cell);
		cellContainer.addView(cell.itemView);
	}

	public void requestSettings() {
		// Picks which stored list to read; this must match the list saveSettings writes for the
		// same mode.
		if (mode == 1)
			settingKey = "STCALL";
		else if (mode == 0) {
			settingKey = "STSOS";
		}
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setFlag(0);
		request.setUrl(AppConfig.baseUrl + "/childcanshu/getcanshu");
		request.addParam("huiyuanid", member.getUserhuiyuanid() + "")
				.addParam("cardtype", member.getModel() + "")
				.addParam("canshumc", settingKey)
				.addParam("token", appHolder.getToken());
		request.setVListener(this);
		GsonRequest queueRequest = new GsonRequest(request, this);
		VolleyQueue.add(queueRequest);
		VolleyQueue.start();
		titleBar.showProgress();
	}

	public void saveSettings() {

		// Any blank row aborts the whole save with a toast, before a request is built.
		int size = phoneCells.size();
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < size; i++) {
			PhoneCell cell = phoneCells.valueAt(i);
			String number = cell.getPhone();
			if (StringUtils.isBlank(number)) {
				CustomToast.showText(context,
						appHolder.getString(R.string.phoneNoNull));
				return;
			}
			builder.append(number + ",");
			Out.debug("==>" + cell.itemView.getId() + ":" + number);
		}
		// Drops the trailing comma: rows "111" and "222" give "111,222," and then "111,222". An
		// empty list stays "".
		String result = builder.toString();
		if (result.length() > 1) {
			result = result.substring(0, result.length() - 1);
		}
		Out.warn("get:" + result);

		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		// Flag 1 makes handleResponse show the save confirmation instead of rebuilding rows.
		request.setFlag(1);
		if (mode == 1) {
			request.setUrl(AppConfig.baseUrl + "/childcanshu/setcall");
			request.addParam("callstr", result);
		} else if (mode == 0) {
			request.setUrl(AppConfig.baseUrl + "/childcanshu/setsos");
			request.addParam("sosstr", result);
		}

		request.addParam("huiyuanid", this.member.getUserhuiyuanid() + "");
		request.addParam("cardtype", this.member.getModel() + "");
		request.addParam("dianhua", this.member.getDianhua());
		request.addParam("token", appHolder.getToken());
		request.setVListener(this);
		GsonRequest queueRequest = new GsonRequest(request, this);
		VolleyQueue.add(queueRequest);
		VolleyQueue.start();
		titleBar.showProgress();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Out.info("view id:" + v.getId() + ",focus:" + hasFocus);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Out.warn("---onActivityResult---" + requestCode);
		// The request code is treated as a cell id, so onContactPicked knows which row to fill.
		// ContactPicker is also passed the same code.
		pendingCellId = requestCode;
		contactPicker.onActivityResult(requestCode, resultCode, data,
				requestCode);

	}

	/**
	 * A reply that is not ok is dropped without any message.
	 */
	public void handleResponse(VWResponse response) {
		titleBar.hideProgress();
		String jsonString = response.getJsonString();
		Out.debug("" + jsonString);
		Type type = new TypeToken<NetBean<SosBean>>() {
		}.getType();
		NetBean<SosBean> bean = JsonUtils.fromJson(jsonString, type);
		if (bean.isOk()) {
			int flag = response.getRequestFlag();
			if (flag == 0) {
				ArrayList<SosBean> datas = bean.getDatas();
				if (datas != null && datas.size() > 0) {
					SosBean sosBean = datas.get(0);
					String result = sosBean.getAppcanshu();
					// cellLimit is stored before populateCells, so the new limit already applies
					// while rows are rebuilt.
					cellLimit = sosBean.getNum();
					populateCells(result);
				}
			} else if (flag == 1) {
				// Both modes show the same confirm text; only the listener classes differ.
				if (mode == 0) {
					SosContactUpdateListener updateListener = new SosContactUpdateListener(
							this);
					SosCancelListener cancelListener = new SosCancelListener(
							this);
					DialogUtil.showConfirm(activity,
							appHolder.getString(R.string.txXiugaiOk),
							appHolder.getString(R.string.tishi), updateListener,
							cancelListener);
				} else if (mode == 1) {
					SosCallUpdateListener updateListener = new SosCallUpdateListener(
							this);
					SosDialogCancelListener cancelListener = new SosDialogCancelListener(
							this);
					DialogUtil.showConfirm(activity,
							appHolder.getString(R.string.txXiugaiOk),
							appHolder.getString(R.string.tishi),
							updateListener, cancelListener);
				}
			}
		}

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtil.showMessage(activity, R.string.server_error);
		titleBar.hideProgress();
	}

	/**
	 * One phone row. Its input starts disabled with the buttons hidden until setEditable(true),
	 * and its buttons use listeners that receive this cell.
	 */
	public class PhoneCell extends BaseCell {

		final SosActivity sosActivity = SosActivity.this;
		View itemView = null;
		EditText phoneInput = null;
		Button contactsButton = null;
		Button deleteButton = null;
		Context context = null;

		public PhoneCell(Activity a) {
			super(a);
			this.context = a;
			itemView = LayoutInflater.from(context).inflate(R.layout.cell_sos,
					null);
			phoneInput = (EditText) itemView.findViewById(R.id.etPhone);
			contactsButton = (Button) itemView.findViewById(R.id.btnContacts);
			deleteButton = (Button) itemView.findViewById(R.id.btnDel);
			contactsButton.setOnClickListener(new SosItemContactListener(this));
			deleteButton.setOnClickListener(new SosItemRemoveListener(this));
			setEditable(false);

		}

		/**
		 * When false, hides both buttons and disables the input, so read-only rows show only the
		 * number.
		 */
		public void setEditable(boolean editable) {
			int visibility = View.GONE;
			if (editable) {
				visibility = View.VISIBLE;
			}
			contactsButton.setVisibility(visibility);
			deleteButton.setVisibility(visibility);
			phoneInput.setEnabled(editable);

		}

		public String getPhone() {
			return phoneInput.getText().toString();
		}

		public void setPhone(String phone) {
			phoneInput.setText(phone);
		}

		public void setPhoneHint(String hint) {
			phoneInput.setHint(hint);
		}

	}

	@Override
	public void onContactPicked(ContactInfo contact) {
		// Ignored unless a pick is pending. A pending id with no matching row also leaves every
		// row unchanged, and the phone is trimmed before it is placed.
		if (contact != null && pendingCellId != -1) {
			Out.error("shui" + phoneCells.get(pendingCellId));
			PhoneCell cell = phoneCells.get(pendingCellId);
			if (cell != null) {
				cell.setPhone(contact.getPhone().trim());
			}
		}
	}

	/**
	 * Opens the system SMS composer for phoneNum with smsContent as the body.
	 */
	void sendSms(Context context, String phoneNum, String smsContent) {
		Uri uri = Uri.parse("smsto:" + phoneNum);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", smsContent);
		context.startActivity(intent);
	}

}
