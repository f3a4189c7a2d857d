/*
 * Inflates one message row into itself and offers setters that colour its text and switch which
 * parts are visible. setContent fills the texts and picks the colours and the side line by the
 * deal flag. Each visibility setter touches msgInfoView, so when several are called the last one
 * decides whether it shows. markAgreed and markRefused turn the refuse button into a disabled
 * status label.
 */
package com.talriza.app.childguard_v2.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.childguard.R;

public class MessageBindView extends LinearLayout {

	TextView leftLine;
	TextView infoView;
	TextView msgInfoView;
	TextView timeView;
	TextView sysTimeView;

	public RelativeLayout sysMsgLayout;
	public Button agreeButton;
	public Button refuseButton;
	public LinearLayout dealLayout = null;

	public MessageBindView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.baseui_msgbind, this);

	
		// The action area starts hidden until setDealLayoutVisiable(true) is called.
		dealLayout=(LinearLayout) findViewById(R.id.ll_deal);
		dealLayout.setVisibility(View.GONE);
		sysMsgLayout = (RelativeLayout) findViewById(R.id.rl_sys_msg);
		agreeButton = (Button) findViewById(R.id.btn_agree);
		refuseButton = (Button) findViewById(R.id.btn_refuse);
		leftLine = (TextView) findViewById(R.id.tv_left_line);

		infoView = (TextView) findViewById(R.id.tv_info);
		msgInfoView = (TextView) findViewById(R.id.tv_msginfo);
		timeView = (TextView) findViewById(R.id.tv_time);
		sysTimeView = (TextView)findViewById(R.id.tv_sys_time);
	}

	/**
	 * With deal true, both texts and the time share the green colour and the side line is green.
	 * Otherwise the texts are black, the time is gray and the line is grey. The same time string
	 * goes to both the normal and the system time views.
	 */
	public void setContent(String info, String msgInfo, String time,
			boolean deal) {

		int textColor = this.getResources().getColor(R.color.black);
		int timeColor = this.getResources().getColor(R.color.msg_gray);
		if (deal) {
			timeColor = this.getResources().getColor(R.color.grapp);
			textColor = timeColor;
			leftLine.setBackgroundResource(R.drawable.icon_msg_lefline_green);
		} else {
			leftLine.setBackgroundResource(R.drawable.icon_msg_lefline_grey);
		}
		infoView.setTextColor(textColor);
		infoView.setText(info);
		msgInfoView.setTextColor(textColor);
		msgInfoView.setText(msgInfo);
		timeView.setTextColor(timeColor);
		timeView.setText(time);
		sysTimeView.setText(time);
	}

	public void setDealLayoutVisiable(boolean visiable) {
		if (visiable) {
			dealLayout.setVisibility(View.VISIBLE);
			msgInfoView.setVisibility(View.VISIBLE);
		} else {
			dealLayout.setVisibility(View.GONE);
			msgInfoView.setVisibility(View.GONE);
		}
	}
	 /*
	  * 更新系统消息视图
	  */
	public void setSysLayoutVisiable(boolean visiable) {
		// The system layout replaces the normal time, the side line and the message text; turning
		// it off restores all three.
		if(visiable)
		{
			sysMsgLayout.setVisibility(View.VISIBLE);
			timeView.setVisibility(View.GONE);
			leftLine.setVisibility(View.GONE);
			msgInfoView.setVisibility(View.GONE);
		}
		else
		{

			leftLine.setVisibility(View.VISIBLE);
			sysMsgLayout.setVisibility(View.GONE);
			timeView.setVisibility(View.VISIBLE);
			msgInfoView.setVisibility(View.VISIBLE);

		}
	}

	public void setYzLayoutVisiable(boolean visiable) {

		if(visiable)
			msgInfoView.setVisibility(View.GONE);
		else
			msgInfoView.setVisibility(View.VISIBLE);
	}

	/**
	 * Only the refuse button stays, disabled, as the result label. INVISIBLE keeps the agree
	 * button's space, so the row layout does not shift.
	 */
	public void markAgreed() {
		refuseButton.setText(AppHolder.getInstance().getString(R.string.txok2));
		refuseButton.setEnabled(false);
		agreeButton.setVisibility(View.INVISIBLE);
	}

	public void markRefused() {
		refuseButton.setText(AppHolder.getInstance().getString(R.string.txnook));
		refuseButton.setEnabled(false);
		agreeButton.setVisibility(View.INVISIBLE);
	}

}
