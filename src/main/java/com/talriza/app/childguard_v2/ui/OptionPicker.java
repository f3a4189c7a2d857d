/*
 * Shows a plain list dialog of strings and reports the chosen one through a DialogResultListener.
 * Each entry point fills the shared options array and then calls showOptions, whose item clicks go
 * to OptionClickListener. Options come from fixed sex labels, from the keys of the cached device
 * relations, or from the names of given relation beans.
 */
package com.talriza.app.childguard_v2.ui;

import android.app.AlertDialog;
import android.content.Context;

import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.app.childguard_v2.bean.userguanxi;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.ui.wheelview.WheelView;
import com.talriza.kit.utils.util.DialogResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class OptionPicker {

	private Context context = null;

	public OptionPicker(Context context) {
		this.context = context;
	}

	DialogResultListener optionListener = null;

	WheelView firstWheel = null;
	WheelView secondWheel = null;
	WheelView thirdWheel = null;

	/**
	 * Replaced by each entry point just before showing; OptionClickListener indexes it by the
	 * clicked position.
	 */
	String[] options;

	public void showOptions(String title) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setItems(options,
						new OptionClickListener(this))
				.show();
	}

	public void showSexPicker() {
		options = new String[] {
				AppHolder.getInstance().getString(R.string.txnan),
				AppHolder.getInstance().getString(R.string.txnv) };
		showOptions(AppHolder.getInstance().getString(R.string.txxingbie));
	}

	/**
	 * A null map shows a loading toast. An empty map triggers AppHolder.loadGuanxi() and shows no
	 * dialog, so the caller must try again later. Options follow the HashMap's iteration order,
	 * not insertion order.
	 */
	public void loadRelationOptions(int type) {

		ArrayList<String> relations = new ArrayList<String>();

		HashMap<String, userguanxi> relationMap = AppHolder.getInstance()
				.getDeviceRelations();
		if (relationMap == null) {
			CustomToast.showText(context, AppHolder.getInstance().getString(
					R.string.txshujujiazai));
		} else {
			if (relationMap.size() > 0) {
				Set<Map.Entry<String, userguanxi>> entries = relationMap.entrySet();
				for (Map.Entry<String, userguanxi> entry : entries) {
					relations.add(entry.getKey());
				}

				options = new String[relations.size()];
				for (int i = 0; i < relations.size(); i++) {
					options[i] = relations.get(i);
				}

				showOptions(AppHolder.getInstance().getString(
						R.string.txsetguanxi));
			} else {
				AppHolder.loadGuanxi();
			}
		}
	}

	/**
	 * A null list shows nothing; each bean contributes its getMingcheng value, in list order.
	 */
	public void setOptionsFromBeans(ArrayList<userguanxi> relations) {
		if (relations != null) {

			options = new String[relations.size()];
			for (int i = 0; i < relations.size(); i++) {
				options[i] = relations.get(i).getMingcheng();
			}

			showOptions(AppHolder.getInstance()
					.getString(R.string.txsetguanxi));
		}
	}

	public void setOptionListener(DialogResultListener optionListener) {
		this.optionListener = optionListener;
	}

}
