/*
 * Subclassing TypeToken with NetBean<Member> keeps the generic type at runtime for
 * JsonUtils.fromJson; its owner is a BandDeviceListResponseListener.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.Member;

class BandMemberTypeToken extends TypeToken<NetBean<Member>> {
    final BandDeviceListResponseListener owner;

    BandMemberTypeToken(BandDeviceListResponseListener listener) {
        this.owner = listener;
    }
}
