/*
 * Subclassing TypeToken with NetBean<useryhandhy> keeps the full generic type at runtime, so
 * getType() can pass it to JsonUtils.fromJson; the owner field is only stored.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.useryhandhy;

class AllUserBeanTypeToken extends TypeToken<NetBean<useryhandhy>> {
    final AllUserResponseListener owner;

    AllUserBeanTypeToken(AllUserResponseListener listener) {
        this.owner = listener;
    }
}
