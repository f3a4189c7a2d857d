/*
 * Handles the reply to a user-info save: on success it shows the returned Member and an OK
 * message, and on failure it shows the server's info text. Unlike the load reply, a failure never
 * redirects.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

@SuppressWarnings("unused")
class UserInfoSaveListener implements Response.Listener<VWResponse> {
    final UserInfoActivity activity;

    UserInfoSaveListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(VWResponse response) {
        String json = response.getJsonString();
        Out.debugWithTag("response", json + "");
        // The MemberBeanType token supplies the generic NetBean<Member> type to the parser.
        NetBean<Member> netBean = JsonUtils.fromJson(json, new MemberBeanType(this).getType());
        Out.errorWithTag("response geinfo", netBean.getInfo());
        if (netBean.isOk()) {
            Member member = netBean.getData();
            activity.showMember(member);
            DialogUtil.showMessage(UserInfoActivity.currentActivity, R.string.OK);
        } else {
            DialogUtil.showMessage(UserInfoActivity.currentActivity, netBean.getInfo());
        }
        activity.titleBar.hideProgress();
    }
}
