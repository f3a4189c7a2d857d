/*
 * Captures NetBean<Member> as a complete generic type for Gson parsing; the MainResponseListener
 * it holds is only stored.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.Member;

/**
 * GSON TypeToken
 */
class MemberTypeToken extends TypeToken<NetBean<Member>> {
    // 外部监听器
    final MainResponseListener listener;

    MemberTypeToken(MainResponseListener listener) {
        this.listener = listener;
    }
}
