/*
 * Subclassing TypeToken with NetBean<LoginBean> keeps the full generic type at runtime, so
 * getType() can pass it to JsonUtils.fromJson; the owner field is only stored.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.LoginBean;

class BandLoginTypeToken extends TypeToken<NetBean<LoginBean>> {
    final BandResponseListener owner;

    BandLoginTypeToken(BandResponseListener listener) {
        this.owner = listener;
    }
}
