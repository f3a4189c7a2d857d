/*
 * Handles a failed zone load or zone delete by hiding the fragment's own loading dialog and the
 * main activity's loading indicator, then showing the server error text as a toast.
 */
package com.talriza.app.childguard_v2.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;

class ZoneListErrorListener implements Response.ErrorListener {

	final ZoneListFragment zoneFragment;

	ZoneListErrorListener(ZoneListFragment zoneFragment) {
		this.zoneFragment = zoneFragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		zoneFragment.hideLoading();
		if (zoneFragment.mainActivity != null) {
			zoneFragment.mainActivity.hideLoading();
		}

		CustomToast.showText(zoneFragment.context,
				zoneFragment.appHolder.getString(R.string.server_error));
		zoneFragment.mainActivity.hideLoading();
	}
}
