/*
 * Handles taps on RegisterActivity's user list. The tapped row's UserInfo is read from userAdapter
 * by position and handed to fillUsername.
 */
package com.talriza.app.childguard_v2;

import android.view.View;
import android.widget.AdapterView;

import com.talriza.app.childguard_v2.bean.UserInfo;

class RegisterItemClickListener implements AdapterView.OnItemClickListener {

	final RegisterActivity activity;

	RegisterItemClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		UserInfo user = (UserInfo) activity.userAdapter.getItem(position);
		activity.fillUsername(user);
	}

}
