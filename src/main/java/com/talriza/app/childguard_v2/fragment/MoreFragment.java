/*
 * Shows the More menu. It inflates the menu layout, asks MainActivity to hide the map controls,
 * and connects the seven menu entries to a single MoreClickListener that opens the matching
 * screen.
 */
package com.talriza.app.childguard_v2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talriza.app.childguard_v2.MainActivity;
import com.talriza.app.childguard_v2.base.BaseFragment;
import com.talriza.childguard.R;

/**
 * 更多: 添加设备、消息、服务套餐、修改密码、意见反馈、使用帮助、关于
 */
public class MoreFragment extends BaseFragment {

	MainActivity mainActivity = null;

	public void setMainActivity(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_more, container, false);
		// mainActivity is used here, so setMainActivity must be called before onCreateView runs.
		// The map controls are hidden each time this view is built.
		mainActivity.hideMapControls();
		View.OnClickListener listener = new MoreClickListener(this);
		v.findViewById(R.id.tv_more_add).setOnClickListener(listener);
		v.findViewById(R.id.tv_more_msg).setOnClickListener(listener);
		v.findViewById(R.id.tv_more_bag).setOnClickListener(listener);
		v.findViewById(R.id.tv_more_pwd).setOnClickListener(listener);
		v.findViewById(R.id.tv_more_opinion).setOnClickListener(listener);
		v.findViewById(R.id.tv_more_help).setOnClickListener(listener);
		v.findViewById(R.id.tv_more_about).setOnClickListener(listener);
		return v;
	}
}
