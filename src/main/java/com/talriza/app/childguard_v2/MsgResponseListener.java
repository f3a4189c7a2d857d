/*
 * Handles message-list responses, with flag 0 for loading a list and flag 2 for an action after
 * which the list is reloaded. On success, flag 0 builds a new MessageAdapter from the returned
 * data and flag 2 triggers a fresh load. On failure, the info text is compared with a known string
 * resource. If it matches, the list is hidden. If the info contains the overId resource text, the
 * user is sent to registration and the main screen is closed.
 */
package com.talriza.app.childguard_v2;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.adapter.MessageAdapter;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.usermessages;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.util.Out;

class MsgResponseListener implements Response.Listener<VWResponse> {
	final MsgActivity activity;

	

	MsgResponseListener(MsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(VWResponse response) {
		// The loading views are hidden first, so they clear on every outcome.
		activity.hideLoading();
		activity.titleBar.hideProgress();
		String jsonStr = response.getJsonString();
		Out.debugWithTag("response", "" + response.getJsonString());
		NetBean<usermessages> bean = JsonUtils.fromJson(jsonStr,
				new MsgResponseType().getType());
		if (bean.isOk()) {
			switch (response.getRequestFlag()) {
			case 0:

				activity.msgList.setVisibility(View.VISIBLE);
				
				// A new adapter replaces the old one on each load, and MsgItemClickListener and
				// MsgDeleteListener read this field.
				activity.msgAdapter = new MessageAdapter(MsgActivity.instance,

				bean.getDatas());
				activity.msgList.setAdapter(activity.msgAdapter);

				break;
			case 2:
				// The reload uses msgType, which MsgTypeCheckListener sets, so the currently
				// selected tab is reloaded.
				activity.loadMessages(activity.msgType);
				activity.msgList.setVisibility(View.VISIBLE);
				break;

			default:
				break;

			}

		} else {

			// A match with info_new means there are no messages, so the list is hidden for flags 0
			// and 2 before the toast.
			if (activity.appHolder.getString(R.string.info_new)
					.equals(bean.getInfo())) {
				switch (response.getRequestFlag()) {

				case 0:

					activity.msgList.setVisibility(View.GONE);
					break;
				case 2:

					activity.msgList.setVisibility(View.GONE);

					break;

				default:
					break;
				}
				CustomToast.showText(MsgActivity.instance, bean.getInfo());
			} else {
				CustomToast.showText(MsgActivity.instance, bean.getInfo());
				// This is a substring check, so any server message that contains the overId text
				// leads to the forced return to registration.
				if (bean.getInfo().contains(
						activity.appHolder.getString(R.string.overId))) {

					Intent intent = new Intent(MsgActivity.instance,
							RegisterActivity.class);
					MsgActivity.instance.startActivity(intent);
					MsgActivity.instance.finish();
					// MainActivity is finished too, so back from the register screen does not
					// return into the app.
					MainActivity.getInstance().finish();

				}
			}
		}
	}

}
