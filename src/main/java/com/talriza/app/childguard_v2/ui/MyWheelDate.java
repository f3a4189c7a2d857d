/*
 * Reuses the library date picker but supplies this app's wheel layout by overriding inflateLayout,
 * which inflates it directly into this view. Its year range is set through static setters shared
 * by all instances.
 */
package com.talriza.app.childguard_v2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.wheelview.DatePickerView;

public class MyWheelDate extends DatePickerView {

	Context context = null;

	public MyWheelDate(Context context) {
		super(context);
		this.context = context;
	}

	public MyWheelDate(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	public View inflateLayout(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.include_timerchoose, this);
		return view;
	}

}
