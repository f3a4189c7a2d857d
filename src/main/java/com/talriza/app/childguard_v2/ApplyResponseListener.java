/*
 * Parses an apply reply as NetBean<String> through ApplyStringTypeToken, closes
 * ApplyActivity.instance when the bean is ok, and shows the reply's info text in a dialog in every
 * case.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

class ApplyResponseListener implements Response.Listener<VWResponse> {
    final ApplyActivity owner;

    ApplyResponseListener(ApplyActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onResponse(VWResponse response) {
        handleApplyResponse(response);
    }

    /**
     * onResponse only forwards here.
     */
    public void handleApplyResponse(VWResponse response) {
        String json = response.getJsonString();
        Out.debugWithTag("response", "" + json);
        NetBean<String> bean = JsonUtils.fromJson(json, new ApplyStringTypeToken(this).getType());
        Out.errorWithTag("response geinfo", "apply:" + bean.getInfo());
        if (bean.isOk()) {
            ApplyActivity.instance.finish();
        }
        // This runs for both outcomes, and on an ok reply it runs after finish().
        DialogUtil.show(ApplyActivity.instance, bean.getInfo());
    }
}
