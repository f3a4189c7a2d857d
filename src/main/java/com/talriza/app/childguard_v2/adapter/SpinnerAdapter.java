/*
 * Adapts BrightnessOption items for a spinner. ArrayAdapter builds each closed row and each
 * drop-down row, and bindText then overwrites the text view with the option's getValue, so the
 * label does not come from toString.
 */
package com.talriza.app.childguard_v2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talriza.app.childguard_v2.base.BrightnessOption;

import java.util.List;

/**
 * 下拉框适配器：每行显示选项的文字（getValue），getItem 返回选项本身
 */
public class SpinnerAdapter extends ArrayAdapter<BrightnessOption> {

	private int textViewId;

	public SpinnerAdapter(Context context, int layoutRes, int textViewId,
			List<BrightnessOption> options) {
		super(context, layoutRes, textViewId, options);
		this.textViewId = textViewId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindText(position, super.getView(position, convertView, parent));
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return bindText(position, super.getDropDownView(position, convertView, parent));
	}

	/**
	 * textViewId must name a TextView inside the row layout, or the cast or the setText call
	 * fails.
	 */
	private View bindText(int position, View view) {
		TextView label = (TextView) view.findViewById(textViewId);
		label.setText(getItem(position).getValue());
		return view;
	}
}
