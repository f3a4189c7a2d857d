/*
 * Handles the reply to BandActivity's bind request. The JSON is parsed as NetBean<Member>. On
 * success, the device list is stored and MainActivity opened; otherwise the server's info is shown
 * in a dialog.
 */
package com.talriza.app.childguard_v2;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

class BandDeviceListResponseListener implements Response.Listener<VWResponse> {
    final BandActivity owner;

    BandDeviceListResponseListener(BandActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onResponse(VWResponse response) {
        handleBindResponse(response);
    }

    public void handleBindResponse(VWResponse response) {
        String json = response.getJsonString();
        Out.debugWithTag("response", "" + json);
        // BandMemberTypeToken supplies the full NetBean<Member> type, so the list elements are
        // parsed as Member objects.
        NetBean<Member> bean = JsonUtils.fromJson(json, new BandMemberTypeToken(this).getType());
        if (bean.isOk()) {
            // The cached login bean's device list is replaced before MainActivity starts with the
            // "isband" extra.
            this.owner.appHolder.getLoginBean().setDevicelist(bean.getDatas());
            // BandActivity.instance, not owner, is used for the intent and for finish, so the
            // static field must be set when the reply arrives.
            Intent intent = new Intent(BandActivity.instance, MainActivity.class);
            intent.putExtra("isband", "band");
            BandActivity.instance.startActivity(intent);
            BandActivity.instance.finish();
            // BandActivity and AddEquipmentActivity are both finished, so back from MainActivity
            // skips the binding screens.
            AddEquipmentActivity.getInstance().finish();
        } else {
            DialogUtil.show(this.owner.context, bean.getInfo());
        }
    }
}
