/*
 * Captures NetBean<infoData> as a complete generic type for Gson parsing; the
 * InputHandResponseListener it holds is only stored.
 */
package com.talriza.app.childguard_v2;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.infoData;

/**
 * GSON TypeToken
 * 
 */
class InfoDataTypeToken extends TypeToken<NetBean<infoData>>{
	// 外部监听器
	final InputHandResponseListener listener;
	
	InfoDataTypeToken(InputHandResponseListener listener) {
		this.listener = listener;
	}
}
