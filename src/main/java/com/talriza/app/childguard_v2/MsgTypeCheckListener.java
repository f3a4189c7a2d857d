/*
 * Reloads the message list when the radio group switches between the two message tabs. It stores
 * the chosen type on the activity so later reloads use the same tab.
 */
package com.talriza.app.childguard_v2;

import android.widget.RadioGroup;

import com.talriza.childguard.R;

class MsgTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final MsgActivity activity;
	
	 MsgTypeCheckListener(MsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The progress indicator is shown even for an unknown id, in which case no load starts to
		// hide it.
		activity.titleBar.showProgress();
		switch (checkedId) {
		case R.id.rbt_sys_msg:

			// The type is stored as the string "0" or "1", which is what loadMessages receives.
			activity.msgType = "0";
			activity.loadMessages("0");
			break;
		case R.id.rbt_bang_msg:

			activity.msgType = "1";
			activity.loadMessages("1");
			break;

		default:
			break;
		}
	}
}
