package com.talriza.kit.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base fragment of the kit (a support Fragment).
 */
public class KitFragment extends Fragment {

	/** The activity this fragment is attached to, as a Context; set in onAttach. */
	public Context hostContext = null;

	/** The activity this fragment is attached to; set in onAttach. */
	public Activity activity = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		hostContext = activity;
	}

	/**
	 * 查找碎片界面中的控件
	 * @param id 控件id
	 * @return 控件，界面未创建或没有该控件时为null
	 */
	public View findViewById(int id) {
		View root = getView();
		return root != null ? root.findViewById(id) : null;
	}
}
