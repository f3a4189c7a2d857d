/*
 * Subclassing TypeToken with NetBean<apptaocan> keeps the generic type at runtime for
 * JsonUtils.fromJson.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.apptaocan;

class BagTypeToken extends TypeToken<NetBean<apptaocan>> {
    final BagResponseListener owner;

    BagTypeToken(BagResponseListener listener) {
        this.owner = listener;
    }
}
