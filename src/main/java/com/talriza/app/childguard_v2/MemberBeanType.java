/*
 * Gson type token that captures the generic type NetBean<Member>, so a JSON reply can be parsed
 * into that parameterized type despite erasure.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.Member;

@SuppressWarnings("unused")
class MemberBeanType extends TypeToken<NetBean<Member>> {
    final UserInfoSaveListener listener;

    MemberBeanType(UserInfoSaveListener listener) {
        this.listener = listener;
    }
}
