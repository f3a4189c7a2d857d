/*
 * Subclasses Gson's TypeToken so that getType() reports serdingdan, the type OrderPaymentListener
 * passes to JsonUtils.fromJson.
 */
package com.talriza.app.childguard_v2.adapter;

import com.google.gson.reflect.TypeToken;
import com.talriza.app.childguard_v2.bean.serdingdan;

class SerdingdanTypeToken extends TypeToken<serdingdan> {
	final OrderPaymentListener owner;

	SerdingdanTypeToken(OrderPaymentListener orderpaymentlistener) {
		owner = orderpaymentlistener;
	}
}
