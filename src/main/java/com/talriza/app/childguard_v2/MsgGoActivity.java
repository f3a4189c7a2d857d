/*
 * Shows the detail thread for one message passed in the intent under "usermessages" and lets the
 * user agree to or refuse a pending request. onCreate reads the message, shows progress and calls
 * loadSubList, whose reply goes to the shared response listener. showMessages turns a fetched list
 * into one MessageBindView per entry, and only the entry at the end of the list gets its buttons
 * wired through bindActions. sendReply posts the answer and reads the member and sender ids from
 * the same message field.
 */
package com.talriza.app.childguard_v2;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.bean.usermessages;
import com.talriza.app.childguard_v2.net.CommMethod;
import com.talriza.app.childguard_v2.ui.MessageBindView;
import com.talriza.childguard.R;
import com.talriza.kit.utils.util.Out;

import java.util.ArrayList;

/**
 * 消息详情
 */
public class MsgGoActivity extends BaseActivity {
	TextView helpView;
	LinearLayout infoContainer;
	TitleBar2 titleBar;

	usermessages message = null;
	final String TAG = "MsgGoActivity";
	String messageId = "";
	boolean replied = false;
	Response.Listener<VWResponse> responseListener;
	Response.ErrorListener errorListener;

	/**
	 * The listeners are created here, before onCreate runs, so they already exist when onCreate
	 * sends the first request.
	 */
	public MsgGoActivity() {
		errorListener = new MsgGoErrorListener(this);
		responseListener = new MsgGoResponseListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to run before setContentView, because Android rejects window feature requests
		// once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_msg_go);
		titleBar = new TitleBar2(MsgGoActivity.this);
		titleBar.setTitle(appHolder.getString(R.string.app_infoDetails));
		infoContainer = (LinearLayout) findViewById(R.id.ll_allinfo);
		helpView = (TextView) findViewById(R.id.tv_help);
		helpView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		helpView.setOnTouchListener(new MsgGoHelpTouchListener(this));
		
		message = (usermessages) getIntent().getSerializableExtra("usermessages");
		// With no message in the intent, no request is sent and messageId stays empty, so the
		// screen keeps only its static layout.
		if (message != null) {
			this.messageId = message.getUsermessagesid() + "";
			titleBar.showProgress();
			loadSubList(messageId);
		} else {
			Out.errorWithTag(TAG, "msgdata is null");
		}

	}

	/**
	 * The last list entry is built first, given action buttons and placed at the top, and the
	 * other entries follow in list order. For a list of three, index 2 goes first, then index 0,
	 * then index 1 with isLast true. An empty list changes nothing, even when isClear is set.
	 */
	public void showMessages(ArrayList<usermessages> data, boolean isClear) {
		if (!data.isEmpty()) {
			int last = data.size() - 1;
			MessageBindView view = buildMessageView(data.get(last), false);
			bindActions(data.get(last), view);
			// Clearing happens after the new top view is built but before any view is added, so a
			// refresh replaces the old thread instead of appending to it.
			if (isClear) {
				infoContainer.removeAllViews();
			}
			infoContainer.addView(view);
			for (int i = 0; i < last; i++) {
				usermessages msg = data.get(i);
				boolean isLast = i == last - 1;
				view = buildMessageView(msg, isLast);
				infoContainer.addView(view);
			}
		}
	}

	private MessageBindView buildMessageView(usermessages msg, boolean isLast) {
		MessageBindView view = new MessageBindView(this.context);

		if (msg.getParentid() == 0) {
			view.setSysLayoutVisiable(true);
		} else {
			view.setSysLayoutVisiable(false);
		}
		view.setYzLayoutVisiable(true);
		String date = CommMethod.formatJsonDate(msg.getRiqi(), "yyyy/MM/dd HH:mm");
		// split treats the resource text as a regular expression and keeps only what comes before
		// its first match, and text without a match is kept whole. The verify text is shown after
		// the second resource string as a label.
		view.setContent(msg.getNeirong().split(appHolder.getString(R.string.txYZInfo))[0], appHolder.getString(R.string.txYZInf2o) + msg.getVerifymessage(), date, isLast);
		return view;
	}

	private void bindActions(usermessages msg, MessageBindView view) {
		// Messages with parentid 0 keep the system layout. Others show the deal section only when
		// leibie is 1.
		if (msg.getParentid() == 0) {
			view.setSysLayoutVisiable(true);
		} else {
			if (msg.getLeibie() == 1) {
				view.setDealLayoutVisiable(true);
			} else {
				view.setDealLayoutVisiable(false);
			}
			view.setSysLayoutVisiable(false);
		}
		// Flags 1 and 0 are already answered and only show their state. Flag 2 is still open, so
		// only then do the agree and refuse buttons get listeners.
		if (msg.getFlag() == 1) {
			view.markAgreed();
		} else if (msg.getFlag() == 0) {
			view.markRefused();
		} else if (msg.getFlag() == 2) {
			view.agreeButton.setOnClickListener(new MsgGoAgreeClickListener(this));
			view.refuseButton.setOnClickListener(new MsgGoRefuseClickListener(this));
		} else {
			Out.errorWithTag(TAG, "flag is error!");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	void loadSubList(String msgID) {
		VWRequest vwr = new VWRequest();
		vwr.setRequestType(AppConfig.requestType);
		// Flag 0 here and flag 1 in sendReply mark the two request kinds that share the same
		// response and error listeners.
		vwr.setFlag(0);
		vwr.setUrl(AppConfig.baseUrl + "/childmeg/getsublist");
		vwr.addParam("messagesid", msgID).addParam("token", appHolder.getToken());
		vwr.setVListener(responseListener);
		// 新建Volley对象请求，并且制定请求错误的监听处理对象
		GsonRequest mRequest = new GsonRequest(vwr, errorListener);
		requestQueue.add(mRequest);
		requestQueue.start();
	}

	/**
	 * This reads message directly, so it may only be called after onCreate found a message in the
	 * intent. The flag argument is sent unchanged as the reply value.
	 */
	void sendReply(String msgId, String flag) {
		String huiyuanID = message.getHuiyuanid() + "";
		String fromUserID = message.getFromyonghuid() + "";
		VWRequest vwr = new VWRequest();
		vwr.setRequestType(AppConfig.requestType);
		vwr.setFlag(1);
		vwr.setUrl(AppConfig.baseUrl + "/childmeg/replayadd");
		vwr.addParam("messagesid", msgId).addParam("huiyuanid", huiyuanID).addParam("sqyonghuid", fromUserID).addParam("flag", flag).addParam("token", appHolder.getToken());
		vwr.setVListener(responseListener);
		GsonRequest mRequest = new GsonRequest(vwr, errorListener);
		requestQueue.add(mRequest);
		requestQueue.start();
	}
}
