/*
 * The owner field only keeps the SettingsResponseListener that created the token, and getType() is
 * the only part callers use.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.userjianhuquyu;

/**
 * Captures NetBean<userjianhuquyu> as a runtime Type for JsonUtils.fromJson.
 */
class SettingsTypeToken extends TypeToken<NetBean<userjianhuquyu>> {
    final SettingsResponseListener owner;

    SettingsTypeToken(SettingsResponseListener listener) {
        this.owner = listener;
    }
}
