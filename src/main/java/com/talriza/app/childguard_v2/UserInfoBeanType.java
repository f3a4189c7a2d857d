/*
 * Gson type token for NetBean<infoData>, used by UserInfoResponseListener to parse the user-info
 * reply.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.infoData;

@SuppressWarnings("unused")
class UserInfoBeanType extends TypeToken<NetBean<infoData>> {
    final UserInfoResponseListener listener;

    UserInfoBeanType(UserInfoResponseListener listener) {
        this.listener = listener;
    }
}
