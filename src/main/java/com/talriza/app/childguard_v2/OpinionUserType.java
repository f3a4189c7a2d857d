/*
 * Gson type token for parsing the feedback reply as a NetBean of User.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.User;

class OpinionUserType extends TypeToken<NetBean<User>> {}
