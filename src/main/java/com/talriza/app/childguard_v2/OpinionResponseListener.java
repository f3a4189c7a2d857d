/*
 * Handles the feedback submission reply, parsed as a NetBean of User. On success it closes the
 * feedback screen. If the info contains the overId resource text, it closes the main screen and
 * the feedback screen and opens registration. In all cases it shows the info text and hides
 * progress.
 */
package com.talriza.app.childguard_v2;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.User;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

class OpinionResponseListener implements Response.Listener<VWResponse> {
	final OpinionActivity activity;

	OpinionResponseListener(OpinionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(VWResponse response) {
		String jsonStr = response.getJsonString();
		Out.debugWithTag("response", "" + response.getJsonString());
		NetBean<User> bean = JsonUtils.fromJson(jsonStr,
				new OpinionUserType().getType());
		Out.errorWithTag("response geinfo" , "1111111111111 :"+bean.getInfo());
		// Both branches finish the screen before the alert is shown, and the alert uses
		// activity.instance as its context.
		if (bean.isOk()) {
			OpinionActivity.instance.finish();
		} else if (bean.getInfo().contains(
				activity.appHolder.getString(R.string.overId))) {

			// MainActivity is finished before registration starts, so the user cannot navigate
			// back into the app.
			MainActivity.getInstance().finish();
			Intent intent = new Intent(activity.instance,
					RegisterActivity.class);
			activity.instance.startActivity(intent);
			OpinionActivity.instance.finish();
		}

		// This runs for success, the overId case, and any other failure alike.
		DialogUtil.showAlert(activity.instance, bean.getInfo());
		activity.titleBar.hideProgress();
	}
}
