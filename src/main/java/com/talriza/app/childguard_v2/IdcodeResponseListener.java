/*
 * Parses IdcodeGetActivity's responses into NetBean<LoginBean> and branches on the request flag.
 * Flag 0 shows the server info in a dialog whatever the outcome. Flag 1 on success stores the info
 * as the application token and saves the login data in AppHolder. It then moves to
 * AddEquipmentActivity and closes this screen. Flag 1 on failure shows the info as a toast, and
 * other flags are ignored.
 */
package com.talriza.app.childguard_v2;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.app.childguard_v2.base.MApplication;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.LoginBean;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

/**
 * 用于处理网络请求返回的VWResponse
 */
class IdcodeResponseListener implements Response.Listener {
    // 外部Activity
    final IdcodeGetActivity activity;

    IdcodeResponseListener(IdcodeGetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((VWResponse) response);
    }

    public void handleResponse(VWResponse response) {
        // This logs the response object itself, not its JSON text.
        Out.debugWithTag("response", "" + response);

        // 获取接口返回数据并解析
        NetBean<LoginBean> bean = JsonUtils.fromJson(response.getJsonString(),
                new LoginBeanTypeToken(this).getType());
        // Parsing is not wrapped in a try block, so an exception from fromJson propagates out of
        // the callback.
        if (response.getRequestFlag() == 0) {
            DialogUtil.showMessage(activity.context,
                    bean.getInfo());
        } else if (response.getRequestFlag() == 1) {
            if (bean.isOk()) {
                DialogUtil.showMessageRes(IdcodeGetActivity.instance, R.string.newUserOk);
                // On success the token is taken from the envelope's info field, and the payload
                // comes from getData.
                MApplication.getInstance().setToken(bean.getInfo());
                AppHolder.getInstance().setLoginBean(bean.getData());

                // The next screen is started before finish, so this screen closes only after the
                // hand-off.
                Intent in = new Intent(IdcodeGetActivity.instance, AddEquipmentActivity.class);
                IdcodeGetActivity.instance.startActivity(in);
                IdcodeGetActivity.instance.finish();
            } else {
                CustomToast.showText(activity.context, bean.getInfo());
            }
        }
    }
}
