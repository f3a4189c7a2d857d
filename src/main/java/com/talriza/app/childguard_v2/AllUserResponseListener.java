/*
 * Handles the reply to an AllUserActivity request by parsing the same JSON twice, once as
 * NetBean<useryhandhy> and once as NetBean<Member>, and then branching on the request flag. Flag 0
 * fills the activity's list with a MemberAdapter kept in the static AllUserActivity.memberAdapter.
 * It then sets the admin layout and the loading helper's right button from the member's admin
 * status and the adapter's row count. Flag 1 shows a DeviceListAdapter built from the Member data,
 * closes the activity and shows the info text. Progress is hidden last in every case.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.adapter.MemberAdapter;
import com.talriza.app.childguard_v2.adapter.DeviceListAdapter;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.app.childguard_v2.bean.useryhandhy;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

class AllUserResponseListener implements Response.Listener<VWResponse> {
    final AllUserActivity owner;

    AllUserResponseListener(AllUserActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onResponse(VWResponse response) {
        handleAllUsersResponse(response);
    }

    /**
     * onResponse only forwards here; a flag other than 0 or 1 skips both branches and only hides
     * the progress.
     */
    public void handleAllUsersResponse(VWResponse response) {
        String json = response.getJsonString();
        Out.debugWithTag("response", "" + json);
        NetBean<useryhandhy> bean = JsonUtils.fromJson(json, new AllUserBeanTypeToken(this).getType());
        NetBean<Member> memberBean = JsonUtils.fromJson(json, new AllUserMemberTypeToken(this).getType());
        Out.errorWithTag("response geinfo", "bind:" + bean.getInfo());
        if (response.getRequestFlag() == 0) {
            if (bean.isOk()) {
                AllUserActivity.memberAdapter = new MemberAdapter(AllUserActivity.instance, bean.getDatas());
                this.owner.listView.setAdapter(AllUserActivity.memberAdapter);
                if (this.owner.member.isAdmin()) {
                    this.owner.adminLayout.setVisibility(View.VISIBLE);
                    Out.error("shuju " + memberBean.getData());
                    // With exactly one row the right button is hidden and with more it is shown,
                    // while a count of 0 leaves the button as it was.
                    if (AllUserActivity.memberAdapter.getCount() == 1) {
                        this.owner.loadingHelper.hideRightButton();
                    } else if (AllUserActivity.memberAdapter.getCount() > 1) {
                        this.owner.loadingHelper.showRightButton();
                    }
                } else if (!this.owner.member.isAdmin()) {
                    this.owner.loadingHelper.hideRightButton();
                    this.owner.adminLayout.setVisibility(View.GONE);
                }
            }
        } else if (response.getRequestFlag() == 1) {
            if (bean.isOk()) {
                // The reply lists the devices the user still has.
                owner.deviceListAdapter = new DeviceListAdapter(this.owner.context, memberBean.getDatas());
                this.owner.listView.setAdapter(owner.deviceListAdapter);
                AllUserActivity.instance.finish();
            }
            // This runs whether or not the reply was ok, so a failed reply still shows its info.
            DialogUtil.show(AllUserActivity.instance, bean.getInfo());
        }
        this.owner.loadingHelper.hideProgress();
    }
}
