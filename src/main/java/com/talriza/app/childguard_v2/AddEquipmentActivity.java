package com.talriza.app.childguard_v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.childguard.R;

/**
 * 添加设备: the entry of the binding flow. It opens the manual IMEI entry (InputHandActivity); the
 * title's left button closes it and the right button offers to log in again.
 */
public class AddEquipmentActivity extends BaseActivity implements View.OnClickListener {

	/** 活动实例; kept after finishing, BandDeviceListResponseListener finishes it once binding is done */
	static AddEquipmentActivity instance;
	TitleBar2 titleBar;
	Button inputHandButton;
	/** "nothave": reached from login with no device yet */
	String ishave;

	public static AddEquipmentActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_addequipment);
		instance = this;
		ishave = getIntent().getStringExtra("ishave");
		titleBar = new TitleBar2(this);
		titleBar.setTitle(appHolder.getString(R.string.add_equipment));
		titleBar.setRightIcon(R.drawable.topbt_relogin);
		titleBar.setButtonListener(new AddEquipmentButtonListener(this));
		inputHandButton = (Button) findViewById(R.id.btn_inputhand);
		inputHandButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == inputHandButton) {
			startActivity(new Intent(this, InputHandActivity.class));
		}
	}
}
