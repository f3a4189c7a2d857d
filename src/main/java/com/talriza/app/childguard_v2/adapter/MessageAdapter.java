/*
 * Shows usermessages as adapter_list_msg rows with content, a yyyy-MM-dd date and a coloured state
 * label. The label is chosen from parentid, leibie and flag, each compared as text. Every row's
 * holder attaches a MessageTouchListener to its main layout. That listener feeds touches into the
 * holder's GestureDetector, which reports to a SwipeGestureListener.
 */
package com.talriza.app.childguard_v2.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.app.childguard_v2.bean.usermessages;
import com.talriza.app.childguard_v2.net.CommMethod;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

import java.util.LinkedList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
	public class MessageViewHolder extends BaseViewHolder {
		TextView contentView;
		LinearLayout mainLayout;
		TextView stateView;
		TextView dateView;
		/**
		 * This field initializer runs before the constructor body and uses the enclosing adapter's
		 * context, which the adapter constructor has already set.
		 */
		GestureDetector gestureDetector = new GestureDetector(context,
				new SwipeGestureListener(this));
		

		public MessageViewHolder(View view) {
			super(view);
			contentView = ((TextView) view.findViewById(R.id.tv_msg));
			stateView = ((TextView) view.findViewById(R.id.tv_state));
			dateView = ((TextView) view.findViewById(R.id.tv_date));
			mainLayout = ((LinearLayout) v.findViewById(R.id.ll_msg_main));
			// The listener keeps this holder so that touches reach this row's own gesture
			// detector.
			mainLayout.setOnTouchListener(new MessageTouchListener(
					this));
		}
	}

	private Context context;
	List<usermessages> messages;

	/**
	 * The adapter ends up holding the caller's list itself, so changes to it show after
	 * notifyDataSetChanged.
	 */
	public MessageAdapter(Context context, List<usermessages> list) {
		messages = new LinkedList<usermessages>();
		this.context = context;
		messages = list;
	}

	public int getCount() {
		return messages.size();
	}

	public Object getItem(int i) {
		return messages.get(i);
	}

	public long getItemId(int i) {
		return 0L;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		LayoutInflater layoutinflater = LayoutInflater.from(context);
		MessageViewHolder messageviewholder;
		if (view == null) {
			view = layoutinflater.inflate(R.layout.adapter_list_msg,
					null);
			messageviewholder = new MessageViewHolder(view);
			view.setTag(messageviewholder);
		} else {
			messageviewholder = (MessageViewHolder) view.getTag();
		}
		usermessages message = messages
				.get(i);
		messageviewholder.contentView.setText(message.getNeirong());
		// riqi is turned into text first (null becomes "null") and then reformatted to yyyy-MM-dd
		// by CommMethod.formatJsonDate.
		messageviewholder.dateView.setText(CommMethod.formatJsonDate((new StringBuilder())
				.append(message.getRiqi()).toString(), "yyyy-MM-dd"));
		// A parentid of "0" gives an empty label. Otherwise, leibie "1" chooses txtongyi for flag
		// "1", txjujue in red for flag "0", or txweichuli in black. Any other leibie chooses
		// txtongguo, txjujue2 in red, or txshenhe in black, using the same flag tests. Because
		// values are appended to a StringBuilder, numbers and strings compare alike, and a null
		// flag becomes "null" and falls to the last branch.
		if ("0".equals((new StringBuilder()).append(
				message.getParentid()).toString())) {
			messageviewholder.stateView.setText("");
		} else if ("1".equals((new StringBuilder()).append(
				message.getLeibie()).toString())) {
			if ("1".equals((new StringBuilder()).append(
					message.getFlag()).toString())) {
				messageviewholder.stateView.setTextColor(-13195408);
				messageviewholder.stateView.setText(AppHolder.getInstance()
						.getString(R.string.txtongyi));
			} else if ("0".equals((new StringBuilder())
					.append(message.getFlag()).toString())) {
				messageviewholder.stateView.setText(AppHolder.getInstance()
						.getString(R.string.txjujue));
				messageviewholder.stateView.setTextColor(0xffff0000);
			} else {
				messageviewholder.stateView.setText(AppHolder.getInstance()
						.getString(R.string.txweichuli));
				messageviewholder.stateView.setTextColor(0xff000000);
			}
		} else if ("1".equals((new StringBuilder()).append(
				message.getFlag()).toString())) {
			messageviewholder.stateView.setTextColor(-13195408);
			messageviewholder.stateView.setText(AppHolder.getInstance()
					.getString(R.string.txtongguo));
		} else if ("0".equals((new StringBuilder())
				.append(message.getFlag()).toString())) {
			messageviewholder.stateView.setText(AppHolder.getInstance()
					.getString(R.string.txjujue2));
			messageviewholder.stateView.setTextColor(0xffff0000);
		} else {
			messageviewholder.stateView.setText(AppHolder.getInstance()
					.getString(R.string.txshenhe));
			messageviewholder.stateView.setTextColor(0xff000000);
		}
		return view;
	}
}
