/*
 * Handles a band reply by hiding loading first and then parsing the JSON as NetBean<LoginBean>.
 * When the bean is ok, it asks the BandActivity to load its device list again. The info text is
 * shown for either outcome, and the title bar progress is hidden last.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.LoginBean;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

class BandResponseListener implements Response.Listener<VWResponse> {
    final BandActivity owner;

    BandResponseListener(BandActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onResponse(VWResponse response) {
        handleBandResponse(response);
    }

    public void handleBandResponse(VWResponse response) {
        // Loading is hidden before parsing, so it is already gone if a later step throws.
        this.owner.hideLoading();
        String json = response.getJsonString();
        Out.debugWithTag("response", "" + json);
        NetBean<LoginBean> bean = JsonUtils.fromJson(json, new BandLoginTypeToken(this).getType());
        if (bean.isOk()) {
            this.owner.loadDeviceList();
        }
        DialogUtil.show(BandActivity.instance, bean.getInfo());
        this.owner.titleBar.hideProgress();
    }
}
