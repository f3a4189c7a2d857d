/*
 * Edits one whitelist entry. onCreate reads the "position" extra and, for an existing entry, fills
 * the name and phone fields from it. onClick checks the phone, writes the name and phone back, and
 * appends only new entries before finishing. Both methods need CallAllowActivity.instance to be
 * set and its allowList to hold the given position.
 */
package com.talriza.app.childguard_v2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.bean.AllowCall;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.util.StringUtils;

/**
 * 添加/修改白名单号码: edits CallAllowActivity.instance.allowList in place (extra "position", -1 = a
 * new entry) and returns; CallAllowActivity redraws the list in onResume.
 */
public class AddPhoneActivity extends BaseActivity implements View.OnClickListener {

	static AddPhoneActivity currentInstance = null;
	TitleBar2 titleBar = null;
	EditText nameEdit = null;
	EditText phoneEdit = null;
	Button okButton = null;
	/**
	 * -1 marks a new entry; any other value indexes CallAllowActivity.instance.allowList.
	 */
	int position = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_addphone);
		currentInstance = this;
		titleBar = new TitleBar2(this);
		titleBar.setTitle(appHolder.getString(R.string.app_addphone));
		titleBar.setButtonListener(new AddPhoneButtonListener(this));
		nameEdit = (EditText) findViewById(R.id.et_addphone_name);
		phoneEdit = (EditText) findViewById(R.id.et_addphone_num);
		okButton = (Button) findViewById(R.id.btn_addphone_ok);
		okButton.setOnClickListener(this);
		position = getIntent().getIntExtra("position", -1);
		if (position != -1) {
			AllowCall call = CallAllowActivity.instance.allowList.get(position);
			nameEdit.setText(call.getName());
			phoneEdit.setText(call.getTelephone());
		}
	}

	@Override
	public void onClick(View v) {
		if (v == okButton) {
			String phone = phoneEdit.getText().toString().trim();
			// A blank phone keeps the screen open with a toast, while an empty name is accepted.
			if (StringUtils.isBlank(phone)) {
				CustomToast.showText(context, appHolder.getString(R.string.phoneNoNull));
				return;
			}
			AllowCall call = new AllowCall();
			if (position != -1) {
				// For an edit, the existing object is changed in place, so the list sees the new
				// values without a set call.
				call = CallAllowActivity.instance.allowList.get(position);
			}
			call.setName(nameEdit.getText().toString().trim());
			call.setTelephone(phone);
			// Appending only for -1 keeps an edit from adding a second copy of the same entry.
			if (position == -1) {
				CallAllowActivity.instance.allowList.add(call);
			}
			finish();
		}
	}
}
