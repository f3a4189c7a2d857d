/*
 * Gson TypeToken subclass whose getType returns NetBean<Usermaps>, so LocationResponseListener can
 * parse the lastmapgps reply with its generic data type.
 */
package com.talriza.app.childguard_v2.fragment;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.Usermaps;

class UsermapsTypeToken extends TypeToken<NetBean<Usermaps>> {
    final LocationResponseListener owner;

    UsermapsTypeToken(LocationResponseListener ownerInstance) {
        owner = ownerInstance;
    }
}
