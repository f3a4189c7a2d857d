/*
 * Subclassing TypeToken captures the full generic type NetBean<useryhandhy>, so getType hands Gson
 * the element type that a plain NetBean.class would lose.
 */
package com.talriza.app.childguard_v2.adapter;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.useryhandhy;

/**
 * @ClassName: NetBeanMemberTypeToken
 */
class NetBeanMemberTypeToken extends TypeToken<NetBean<useryhandhy>> {
    /**
     * Keeps a reference to the listener that created the token; the captured type does not depend
     * on it.
     */
    final com.talriza.app.childguard_v2.adapter.MemberResponseListener owner;

    NetBeanMemberTypeToken(com.talriza.app.childguard_v2.adapter.MemberResponseListener memberresponselistener) {
        owner = memberresponselistener;
    }
}
