/*
 * Handles the reply to a zone settings submit, hiding the editor's loading first and then parsing
 * the JSON as NetBean<userjianhuquyu>. An ok bean shows the OK string and finishes the activity. A
 * bean that is not ok shows the shezhiwanzheng string, and a null bean shows the shujuyichang
 * string. Any exception in these steps is only printed.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.userjianhuquyu;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.util.Out;

class SettingsResponseListener implements Response.Listener<VWResponse> {
    final ZoneMapActivity.ZoneEditor owner;

    SettingsResponseListener(ZoneMapActivity.ZoneEditor editor) {
        this.owner = editor;
    }

    @Override
    public void onResponse(VWResponse response) {
        handleSettingsResponse(response);
    }

    public void handleSettingsResponse(VWResponse response) {
        // Loading is hidden before the try, so it is already gone when parsing throws.
        this.owner.hideLoading();
        String json = null;
        try {
            json = response.getJsonString();
            Out.debugWithTag("response", "" + json);
            NetBean<userjianhuquyu> bean = JsonUtils.fromJson(json, new SettingsTypeToken(this).getType());
            // A null bean gets its own message, separate from the one for a reply that is not ok.
            if (bean != null) {
                if (bean.isOk()) {
                    CustomToast.showText(this.owner.context, this.owner.activity.getResources().getString(R.string.OK));
                    owner.activity.finish();
                } else {
                    CustomToast.showText(this.owner.context, this.owner.activity.getResources().getString(R.string.shezhiwanzheng));
                }
            } else {
                CustomToast.showText(this.owner.context, this.owner.activity.getResources().getString(R.string.shujuyichang));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
