/*
 * Subclassing TypeToken with NetBean<String> keeps the generic type at runtime for
 * JsonUtils.fromJson.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;

class ApplyStringTypeToken extends TypeToken<NetBean<String>> {
    final ApplyResponseListener owner;

    ApplyStringTypeToken(ApplyResponseListener listener) {
        this.owner = listener;
    }
}
