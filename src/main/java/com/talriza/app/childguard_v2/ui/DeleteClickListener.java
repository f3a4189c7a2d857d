/*
 * Reports the swiped row's position to the list's delete listener and closes the popup; with no
 * listener the click does nothing and the popup stays.
 */
package com.talriza.app.childguard_v2.ui;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

	final DeleteListView listView;

	DeleteClickListener(DeleteListView list) {
		this.listView = list;
	}

	@Override
	public void onClick(View v) {
		if (listView.deleteListener != null) {
			listView.deleteListener.onDelete(listView.selectedPosition);
			listView.deletePopup.dismiss();
		}
	}
}
