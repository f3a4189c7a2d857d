/*
 * Handles the right title bar button on the zone list. Admins open ZoneMapActivity without a zone
 * extra, unlike a row tap, which passes the selected zone. Non-admins get the admin message
 * dialog.
 */
package com.talriza.app.childguard_v2.fragment;

import android.content.Intent;
import android.view.View;

import com.talriza.app.childguard_v2.ZoneMapActivity;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

class ZoneMapClickListener implements View.OnClickListener {

	final ZoneListFragment zoneFragment;

	ZoneMapClickListener(ZoneListFragment zoneFragment) {
		this.zoneFragment = zoneFragment;
	}

	@Override
	public void onClick(View v) {
		if (zoneFragment.member.isAdmin()) {
			Out.info("admin");
			Intent intent = new Intent(zoneFragment.activity,
					ZoneMapActivity.class);

			zoneFragment.activity.startActivity(intent);
		} else {
			Out.info("not admin");
			DialogUtil.showMessage(zoneFragment.activity,
					R.string.admin);
		}
	}
}
