/*
 * Gson type token for a NetBean whose data is plain String, kept with a reference to the sleep
 * screen.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;

@SuppressWarnings("unused")
class SleepStringType extends TypeToken<NetBean<String>> {
    final SleepActivity activity;

    SleepStringType(SleepActivity activity) {
        this.activity = activity;
    }
}
