package com.talriza.app.childguard_v2.adapter;

import com.talriza.kit.utils.ui.wheelview.NumericWheelAdapter;

public class NumberWheelAdapter extends NumericWheelAdapter {

	/**
	 * Constructor wheel view adapter.
	 * 
	 * @param minValue
	 *            the wheel min value
	 * @param maxValue
	 *            the wheel max value
	 */
	public NumberWheelAdapter(int minValue, int maxValue) {
		super(minValue, maxValue, null);
	}
	@Override
	public String getItem(int index) {
		String returnValue = "00";
		if (index >= 0 && index < getItemsCount()) {
			int value = this.minValue + index;
			if (format != null) {
				returnValue = String.format(format, value);
			} else {
				returnValue = Integer.toString(value);
			}
			if(returnValue.length()<2){
				returnValue = "0"+ returnValue;
			}
		}
		return returnValue;
	}

}
