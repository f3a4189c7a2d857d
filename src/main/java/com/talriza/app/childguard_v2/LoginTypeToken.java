/*
 * The owner field only keeps the LoginResponseListener that created the token, and nothing here
 * reads it.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.LoginBean;

/**
 * Captures NetBean<LoginBean> as a runtime Type for JsonUtils.fromJson.
 */
class LoginTypeToken extends TypeToken<NetBean<LoginBean>> {
    final LoginResponseListener owner;

    LoginTypeToken(LoginResponseListener listener) {
        this.owner = listener;
    }
}
