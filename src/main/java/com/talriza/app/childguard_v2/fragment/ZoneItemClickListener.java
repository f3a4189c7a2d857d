/*
 * Opens the zone map screen for a tapped zone row when the current member is an admin, passing the
 * selected zone object along. Non-admins get the admin message dialog instead.
 */
package com.talriza.app.childguard_v2.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talriza.app.childguard_v2.ZoneMapActivity;
import com.talriza.app.childguard_v2.bean.userjianhuquyu;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

class ZoneItemClickListener implements AdapterView.OnItemClickListener {

	final ZoneListFragment zoneFragment;

	ZoneItemClickListener(ZoneListFragment zoneFragment) {
		this.zoneFragment = zoneFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		userjianhuquyu jianhu = (userjianhuquyu) zoneFragment.adapter
				.getItem(position);
		if (zoneFragment.member.isAdmin() && zoneFragment.adapter != null) {
			Out.info("admin");
			Intent intent = new Intent(zoneFragment.activity, ZoneMapActivity.class);
			// The zone object travels as an intent extra under the key "jianhu", so putExtra only
			// compiles if the class is Serializable or Parcelable. ZoneMapActivity reads the zone
			// back under this key.
			intent.putExtra("jianhu", jianhu);
			zoneFragment.activity.startActivity(intent);
		} else {
			DialogUtil.showMessage(zoneFragment.activity,
					R.string.admin);
			Out.info("not admin");
			Out.warnWithTag("adapter", "adapter is null");
		}
	}
}
