/*
 * Confirm-button listener for the purchase dialog. It reads userhuiyuanid from AppHolder's member
 * and passes it, together with the chosen apptaocan's fuwujiage, youhuijiage, apptaocanid and
 * fuwushijian, to the adapter's loader.submitOrder.
 */
package com.talriza.app.childguard_v2.adapter;

import android.content.DialogInterface;

import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.app.childguard_v2.bean.apptaocan;

class OrderConfirmListener implements android.content.DialogInterface.OnClickListener {
	final OrderClickListener parent;

	OrderConfirmListener(OrderClickListener orderclicklistener,
			apptaocan apptaocan1) {
		parent = orderclicklistener;
		mealItem = apptaocan1;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// The member id is converted to text through StringBuilder, so a null id is sent as
		// "null".
		String s = (new StringBuilder()).append(
				AppHolder.getInstance().getMember().getUserhuiyuanid())
				.toString();
		parent.page.loader.submitOrder(parent.page.activity, mealItem
				.getFuwujiage(), mealItem.getYouhuijiage(), mealItem
				.getApptaocanid(), s, mealItem.getFuwushijian());
	}

	private final apptaocan mealItem;
}
