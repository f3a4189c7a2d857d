/*
 * Gson type token for NetBean<sercanshu>, which SleepResponseListener uses to parse the
 * sleep-settings reply into that generic type.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.sercanshu;

@SuppressWarnings("unused")
class SleepBeanType extends TypeToken<NetBean<sercanshu>> {
    final SleepResponseListener listener;

    SleepBeanType(SleepResponseListener listener) {
        this.listener = listener;
    }
}
