/*
 * Dialog button listener that only dismisses its dialog; OrderClickListener passes it to the
 * purchase confirmation dialog it shows.
 */
package com.talriza.app.childguard_v2.adapter;

import android.content.DialogInterface;

class DismissListener implements android.content.DialogInterface.OnClickListener {
	final OrderClickListener parent;

	DismissListener(OrderClickListener orderclicklistener) {
		parent = orderclicklistener;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
