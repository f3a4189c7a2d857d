/*
 * Makes a plain layout act as an on/off switch by swapping its background: red for on, green for
 * off. It starts off, and clicks on the layout reach toggle() through SwitchClickListener.
 */
package com.talriza.app.childguard_v2.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriza.childguard.R;

public class SwitchToggle {

	public static interface OnToggleChangedListener {
		public void onToggleChanged(View toggle, SwitchToggle switchToggle);
	}

	TextView firstLabel;
	TextView secondLabel;

	private boolean checked = false;
	private LinearLayout layout;

	public SwitchToggle(Context context, LinearLayout layout,
			TextView firstLabel, TextView secondLabel) {
		this.layout = layout;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
		init(context);
	}

	private void init(Context context) {
		setOff();
		layout.setOnClickListener(new SwitchClickListener(this));
	}

	/**
	 * setOn and setOff change only the background and the state and never notify the listener, so
	 * callers can set the initial state silently.
	 */
	public void setOn() {
		layout.setBackgroundResource(R.drawable.mswitch_red);
		checked = true;
	}

	public void setOff() {
		layout.setBackgroundResource(R.drawable.mswitch_green);
		checked = false;
	}

	/**
	 * Reached only through layout clicks. The listener gets the layout as the toggle view and
	 * reads the new state through isOn().
	 */
	final void toggle() {
		if (checked) {
			setOff();
		} else {
			setOn();
		}
		if (toggleListener != null) {
			toggleListener.onToggleChanged(layout, this);
		}
	}

	public boolean isOn() {
		return checked;
	}

	private OnToggleChangedListener toggleListener = null;

	public void setOnToggleChangedListener(OnToggleChangedListener toggleListener) {
		this.toggleListener = toggleListener;
	}
}
