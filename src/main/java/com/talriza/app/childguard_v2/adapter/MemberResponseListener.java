/*
 * Handles replies to the transfer and removal requests sent by MemberViewHolder. The JSON text is
 * parsed into a NetBean<useryhandhy> via NetBeanMemberTypeToken, and the request flag picks the
 * branch. The server's info text is shown as a message in every case, whether the request
 * succeeded or not.
 */
package com.talriza.app.childguard_v2.adapter;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.AllUserActivity;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

import java.lang.reflect.Type;

/**
 * @ClassName: MemberResponseListener
 */
class MemberResponseListener implements Response.Listener {

    final com.talriza.app.childguard_v2.adapter.MemberAdapter.MemberViewHolder holder;

    @Override
    public void onResponse(Object obj) {

        VWResponse vwresponse = (VWResponse) obj;
        handleResponse(vwresponse);
    }

    public void handleResponse(VWResponse vwresponse) {
        String jsonStr = vwresponse.getJsonString();
        // Logs the raw reply before parsing, so a body that fails to parse is still visible in the
        // log.
        Out.debugWithTag("response", (new StringBuilder()).append("").append(jsonStr).toString());
        NetBeanMemberTypeToken netbeanmembertypetoken = new NetBeanMemberTypeToken(this);
        Type type = netbeanmembertypetoken.getType();
        NetBean netbean = JsonUtils.fromJson(jsonStr, type);
        Out.errorWithTag("response geinfo", (new StringBuilder()).append("band :").append(netbean.getInfo()).toString());
        if (vwresponse.getRequestFlag() == 0) {
            // Flag 0 is the transfer; on success the cached current member's getGuanliyuan value
            // is set to 0 before AllUserActivity is closed.
            if (netbean.isOk()) {
                // the current user is no longer the device's admin
                holder.adapter.currentMember.setGuanliyuan(0);
                AllUserActivity.instance.finish();
            }
        } else if (vwresponse.getRequestFlag() == 1 && netbean.isOk())
            AllUserActivity.instance.finish();
        // Runs for both flags and for failures, so the user always sees the server's info text.
        DialogUtil.showMessage(holder.context, netbean.getInfo());
    }

    MemberResponseListener(MemberAdapter.MemberViewHolder memberviewholder) {
        holder = memberviewholder;
    }
}
