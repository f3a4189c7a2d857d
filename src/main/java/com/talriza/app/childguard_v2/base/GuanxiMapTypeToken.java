package com.talriza.app.childguard_v2.base;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.userguanxi;

/**
 * Subclassing TypeToken keeps the generic argument readable at runtime through getType().
 */
class GuanxiMapTypeToken extends TypeToken<NetBean<userguanxi>> {
	// carries the generic type NetBean<userguanxi> for JSON parsing
}
