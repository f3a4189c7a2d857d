/*
 * Gson type token for NetBean<SosBean>, used to parse SOS-screen replies into that generic type.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.SosBean;

@SuppressWarnings("unused")
class SosBeanType extends TypeToken<NetBean<SosBean>> {
    final SosActivity activity;

    SosBeanType(SosActivity activity) {
        this.activity = activity;
    }
}
