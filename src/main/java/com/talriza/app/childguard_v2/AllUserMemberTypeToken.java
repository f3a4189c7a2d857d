/*
 * Subclassing TypeToken with NetBean<Member> keeps the full generic type at runtime, so getType()
 * can pass it to JsonUtils.fromJson; the owner field is only stored.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.Member;

class AllUserMemberTypeToken extends TypeToken<NetBean<Member>> {
    final AllUserResponseListener owner;

    AllUserMemberTypeToken(AllUserResponseListener listener) {
        this.owner = listener;
    }
}
