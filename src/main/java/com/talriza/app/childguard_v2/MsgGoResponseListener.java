/*
 * Receives both kinds of request made by the message detail screen and tells them apart by the
 * request flag. Flag 0 is the load of sub-messages and flag 1 is a reply or bind action. A
 * successful reply sets the replied flag and reloads the list with the same message id. Any other
 * flag is ignored apart from hiding the progress indicator.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.usermessages;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

class MsgGoResponseListener implements Response.Listener<VWResponse> {
	final MsgGoActivity activity;
	
	MsgGoResponseListener(MsgGoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(VWResponse response) {
		String jsonStr = response.getJsonString();
		Out.debugWithTag("response", "" + response.getJsonString());
		// Flag 0 is the load request.
		if (response.getRequestFlag() == 0) {
			NetBean<usermessages> bean = JsonUtils.fromJson(jsonStr,
					new MsgGoLoadType().getType());
			Out.errorWithTag("response geinfo" , "22222222222 :"+bean.getInfo());
			if (bean.isOk()) {
				// The replied flag is passed along, so the list shows whether a reply has already
				// been made.
				activity.showMessages(bean.getDatas(), activity.replied);
			} else if (!bean.isOk()) {
				DialogUtil.showAlert(activity.context, bean.getInfo());
			}

		} else if (response.getRequestFlag() == 1) {

			NetBean<usermessages> replyBean = JsonUtils.fromJson(
					jsonStr, new MsgGoBindType().getType());
			if (replyBean.isOk()) {

				DialogUtil.showAlert(activity.context,
						R.string.txOkBand);
				// This must be set before loadSubList, so the reload that follows shows the
				// replied state.
				activity.replied = true;
				activity.loadSubList(activity.messageId);

			} else {
				DialogUtil.showAlert(activity.context,
						replyBean.getInfo());
			}

		}
		// Runs for every flag, so progress ends whether the request succeeded or failed.
		activity.titleBar.hideProgress();
	}
}
