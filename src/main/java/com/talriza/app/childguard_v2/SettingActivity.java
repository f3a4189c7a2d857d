/*
 * Settings menu: six rows, each opening another screen, with the visible rows and the targets of
 * two rows depending on the member's model. onCreate attaches the click listeners before checking
 * for a member, so a screen without one still finishes right away. onClick finds the pressed row
 * by comparing views by reference.
 */
package com.talriza.app.childguard_v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;

/**参数设置Activity
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{

	static SettingActivity currentInstance = null;
	/**
	 * Five rows come from findViewById and the sos row from getViewById; all six use this activity
	 * as their click listener.
	 */
	RelativeLayout infoItem, qinqinghaoItem, sleepItem, allowItem, gpsItem, sosItem;;
	TitleBar2 titleBar;
	Member member = null;
	String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_setting);
		currentInstance = this;
		infoItem = (RelativeLayout) findViewById(R.id.rl_info);
		qinqinghaoItem = (RelativeLayout) findViewById(R.id.rl_qinqinghao);
		sleepItem = (RelativeLayout) findViewById(R.id.rl_sleep);
		allowItem = (RelativeLayout) findViewById(R.id.rl_allow);
		gpsItem = (RelativeLayout) findViewById(R.id.rl_gps);
		sosItem = (RelativeLayout) getViewById(R.id.rl_sos);
		infoItem.setOnClickListener(this);
		qinqinghaoItem.setOnClickListener(this);
		sleepItem.setOnClickListener(this);
		allowItem.setOnClickListener(this);
		gpsItem.setOnClickListener(this);
		sosItem.setOnClickListener(this);
		titleBar = new TitleBar2(this);
		titleBar.setTitle(appHolder.getString(R.string.app_shezhi));
		titleBar.setLeftClickListener(new SettingBackListener(this));
		member = appHolder.getMember();
		// The click listeners are already attached at this point, but the screen closes before the
		// user can reach them.
		if(member == null) {
			CustomToast.showText(context, appHolder.getString(R.string.unusualNewLogin));
			finish(); 
			return ;
		}
		userId = member.getUserhuiyuanid() + "";
		// isModel2 shows the GPS row, isModel3 shows both the GPS and sos rows, and every other
		// model hides the GPS row. The sos row keeps its layout visibility except for isModel3.
		if (member.isModel2()) {
			gpsItem.setVisibility(View.VISIBLE);
		} else if (member.isModel3()) {
			gpsItem.setVisibility(View.VISIBLE);
			sosItem.setVisibility(View.VISIBLE);
		} else {
			gpsItem.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == infoItem) {
			Intent intent = new Intent(this, UserInfoActivity.class);
			currentInstance.startActivity(intent);
		} else if (v == qinqinghaoItem) {
			// isModel3 members open RelationActivity here; all others open the family-number
			// screen above.
			if (member.isModel3()) {
				Intent intent = new Intent(this, RelationActivity.class);
				currentInstance.startActivity(intent);
			} else {
				Intent intent = new Intent(this, SetQinqinghaoActivity.class);
				currentInstance.startActivity(intent);
			}
		} else if (v == sleepItem) {
			Intent intent = new Intent(this, SleepActivity.class);
			currentInstance.startActivity(intent);
		} else if (v == allowItem) {
			// Opens the same screen as the sos row, but with the "SosActivity" extra set to 1; the
			// sos row sends no extra.
			if (member.isModel3()) {
				Intent intent = new Intent(this, SosActivity.class);
				intent.putExtra("SosActivity", 1);
				currentInstance.startActivity(intent);
			} else {
				Intent intent = new Intent(this, CallAllowActivity.class);
				currentInstance.startActivity(intent);
			}
		} else if (v == gpsItem) {
			Intent intent = new Intent(this, SetGpsActivity.class);
			currentInstance.startActivity(intent);
		} else if (v == sosItem) {
			Intent intent = new Intent(this, SosActivity.class);
			currentInstance.startActivity(intent);
		}
	}
}
