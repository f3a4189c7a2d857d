/*
 * Handles a delete-button tap on a zone row. Admins trigger a server delete of that row's zone
 * through the fragment, and everyone else sees the admin message dialog.
 */
package com.talriza.app.childguard_v2.fragment;

import com.talriza.app.childguard_v2.bean.userjianhuquyu;
import com.talriza.app.childguard_v2.ui.DeleteListView;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

class ZoneDeleteClickListener implements DeleteListView.OnDeleteListener {

	final ZoneListFragment zoneFragment;

	ZoneDeleteClickListener(ZoneListFragment zoneFragment) {
		this.zoneFragment = zoneFragment;
	}

	@Override
	public void onDelete(int position) {
		userjianhuquyu jianhuquyu = (userjianhuquyu) zoneFragment.adapter
				.getItem(position);
		if (zoneFragment.member.isAdmin() && zoneFragment.adapter != null) {
			Out.info("admin");
			// The numeric zone id becomes a string by concatenation. The reply returns to
			// ZoneListResponseListener with flag 1, which reloads the list on success.
			zoneFragment.deleteZone(jianhuquyu.getJianhuquyuid() + "");
		} else {
			Out.info("not admin");
			DialogUtil.showMessage(zoneFragment.activity,
					R.string.admin);
		}
	}
}
