package com.talriza.app.childguard_v2;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.app.childguard_v2.base.MApplication;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.LoginBean;
import com.talriza.app.childguard_v2.net.CommMethod;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.util.Out;

/**
 * Volley listener for the login reply. On success it saves the token, caches the login bean and
 * opens the next screen, then finishes WelcomeActivity.
 */
class LoginResponseListener implements Response.Listener<VWResponse> {
    final WelcomeActivity owner;

    LoginResponseListener(WelcomeActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onResponse(VWResponse response) {
        handleLoginResponse(response);
    }

    public void handleLoginResponse(VWResponse response) {
        String json = response.getJsonString();
        Out.info("onResponse:" + json);
        // The TypeToken subclass keeps NetBean<LoginBean> as a runtime Type, so Gson can fill
        // getData().
        NetBean<LoginBean> bean = JsonUtils.fromJson(json, new LoginTypeToken(this).getType());
        if (bean.isOk()) {
            String token = bean.getData().getToken();
            CommMethod.saveWithCache(this.owner.context, "token", token);
            Intent intent;
            //设备为0跳转到添加设备
            if (bean.getData().getDevicelist() == null || bean.getData().getDevicelist().size() == 0) {
                intent = new Intent(this.owner.context, AddEquipmentActivity.class);
                // Only the empty-device path carries the "ishave" extra.
                intent.putExtra("ishave", "nothave");
            } else {
                intent = new Intent(this.owner.context, MainActivity.class);
            }
            // The bean is cached in AppHolder before the next activity starts, so that screen can
            // read it.
            AppHolder.getInstance().setLoginBean(bean.getData());
            // The phone-number screen, skipped by this automatic login, is where the user's phone is kept otherwise.
            MApplication.appData.setUserphone(bean.getData().getYonghu().getShouji());
            this.owner.startActivity(intent);
            this.owner.finish();
        } else {
            // A toast, since this screen closes at once on the overId reply and a dialog would go with it.
            CustomToast.showText(this.owner.context, bean.getInfo());
            // A reply whose info contains the R.string.overId text also goes to registration.
            if (bean.getInfo().contains(this.owner.getResources().getString(R.string.overId))) {
                Intent intent = new Intent(this.owner.context, RegisterActivity.class);
                this.owner.startActivity(intent);
                this.owner.finish();
            }
        }
    }
}
