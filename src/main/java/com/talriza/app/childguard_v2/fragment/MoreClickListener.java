/*
 * One click listener shared by the More page's entries: it maps the clicked view's id to one of
 * seven activities and starts that activity from the fragment's host activity.
 */
package com.talriza.app.childguard_v2.fragment;

import android.content.Intent;
import android.view.View;

import com.talriza.app.childguard_v2.AboutActivity;
import com.talriza.app.childguard_v2.AddEquipmentActivity;
import com.talriza.app.childguard_v2.BagActivity;
import com.talriza.app.childguard_v2.HelpActivity;
import com.talriza.app.childguard_v2.ModifyPwdActivity;
import com.talriza.app.childguard_v2.MsgActivity;
import com.talriza.app.childguard_v2.OpinionActivity;
import com.talriza.childguard.R;

/**
 * “更多”各项的点击: 打开对应的界面
 */
class MoreClickListener implements View.OnClickListener {
	final MoreFragment fragment;

	MoreClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Class<?> target;
		switch (v.getId()) {
		case R.id.tv_more_add:
			target = AddEquipmentActivity.class;
			break;
		case R.id.tv_more_msg:
			target = MsgActivity.class;
			break;
		case R.id.tv_more_bag:
			target = BagActivity.class;
			break;
		case R.id.tv_more_pwd:
			target = ModifyPwdActivity.class;
			break;
		case R.id.tv_more_opinion:
			target = OpinionActivity.class;
			break;
		case R.id.tv_more_help:
			target = HelpActivity.class;
			break;
		case R.id.tv_more_about:
			target = AboutActivity.class;
			break;
		default:
			// Any other view id starts nothing.
			return;
		}
		// Both the intent's context and the starter are the host activity from getActivity, which
		// is present while the fragment is attached.
		fragment.getActivity().startActivity(new Intent(fragment.getActivity(), target));
	}
}
