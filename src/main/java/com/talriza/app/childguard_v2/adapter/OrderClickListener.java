/*
 * Click handler for one package entry in ComboListAdapter. A click opens a confirm dialog on the
 * adapter's activity, with the txbuy_confirm and tishi strings. OrderConfirmListener and
 * DismissListener are passed in as the dialog's button listeners.
 */
package com.talriza.app.childguard_v2.adapter;

import android.view.View;

import com.talriza.app.childguard_v2.bean.apptaocan;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

class OrderClickListener implements View.OnClickListener {
	final ComboListAdapter page;

	OrderClickListener(ComboListAdapter combolistadapter,
			apptaocan apptaocan1) {
		page = combolistadapter;
		mealItem = apptaocan1;
	}

	public void onClick(View view) {
		// A new pair of dialog listeners is made on each click, and both refer back to this
		// listener and its mealItem.
		OrderConfirmListener orderconfirmlistener = new OrderConfirmListener(
				this, mealItem);
		DismissListener dismisslistener = new DismissListener(this);
		DialogUtil.showConfirm(page.activity, page.activity.getString(R.string.txbuy_confirm), page.activity.getString(R.string.tishi), orderconfirmlistener,
				dismisslistener);
	}

	private final apptaocan mealItem;
}
