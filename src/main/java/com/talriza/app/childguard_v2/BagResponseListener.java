/*
 * Parses a bag reply as NetBean<apptaocan> through BagTypeToken. On an ok reply, its data list
 * backs a new ComboListAdapter set on the static BagActivity.listView; otherwise the reply's info
 * is shown in a dialog.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.adapter.ComboListAdapter;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.apptaocan;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

class BagResponseListener implements Response.Listener<VWResponse> {
    final BagActivity owner;

    BagResponseListener(BagActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onResponse(VWResponse response) {
        handleBagResponse(response);
    }

    public void handleBagResponse(VWResponse response) {
        String json = response.getJsonString();
        Out.debugWithTag("response", "" + json);
        NetBean<apptaocan> bean = JsonUtils.fromJson(json, new BagTypeToken(this).getType());
        Out.errorWithTag("response geinfo", "1111111111111 :" + bean.getInfo());
        // Unlike the apply and band listeners, this one shows the info dialog only on failure.
        if (bean.isOk()) {
            // The adapter is built on BagActivity.instance, so that static must be set before the
            // reply arrives.
            ComboListAdapter adapter = new ComboListAdapter(BagActivity.instance, bean.getDatas());
            BagActivity.listView.setAdapter(adapter);
        } else {
            DialogUtil.show(BagActivity.instance, bean.getInfo());
        }
    }
}
