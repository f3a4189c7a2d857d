/*
 * Handles the user-info load reply: it parses NetBean<infoData>, and on success passes the data to
 * showInfoData. On failure an overId message redirects to registration, and the server message is
 * shown in every failure case. The progress indicator is hidden at the end of both paths.
 */
package com.talriza.app.childguard_v2;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.infoData;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

@SuppressWarnings("unused")
class UserInfoResponseListener implements Response.Listener<VWResponse> {
    final UserInfoActivity activity;

    UserInfoResponseListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(VWResponse response) {
        String json = response.getJsonString();
        Out.debugWithTag("response", json + "");
        NetBean<infoData> netBean = JsonUtils.fromJson(json, new UserInfoBeanType(this).getType());
        // Logs the info text at error level on every reply, including successful ones.
        Out.errorWithTag("response geinfo", netBean.getInfo());
        if (netBean.isOk()) {
            infoData data = netBean.getData();
            activity.showInfoData(data);
        } else {
            // A message containing the overId string closes MainActivity and this screen and
            // starts RegisterActivity before the message dialog appears.
            if (netBean.getInfo().contains(activity.appHolder.getString(R.string.overId))) {
                MainActivity.getInstance().finish();
                Intent intent = new Intent(UserInfoActivity.currentActivity, RegisterActivity.class);
                UserInfoActivity.currentActivity.startActivity(intent);
                UserInfoActivity.currentActivity.finish();
            }
            DialogUtil.showMessage(UserInfoActivity.currentActivity, netBean.getInfo());
        }
        activity.titleBar.hideProgress();
    }
}
