/*
 * Binds a list of AllowCall entries to rows of the adapter_list_allowcalls layout, one row per
 * entry. getView reuses a recycled row when it is given one and takes its AllowCallViewHolder from
 * the view tag; otherwise it inflates a new row and tags it. The holder then fills in a numbered
 * label, the name and the telephone. The adapter keeps the caller's list reference rather than a
 * copy.
 */
package com.talriza.app.childguard_v2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talriza.app.childguard_v2.bean.AllowCall;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

import java.util.List;

/**
 * @ClassName: AllowCallAdapter
 * @Description: 监护人手机列表适配器
 */
@SuppressLint("InflateParams")
public class AllowCallAdapter extends BaseAdapter {

	// 数据
	List<AllowCall> allowCalls = null;
	// 上下文
	private Context context;

	/**
	 * The list must not be null, because getCount and getView call it directly.
	 */
	public AllowCallAdapter(Context context, List<AllowCall> allowCalls) {
		this.context = context;
		this.allowCalls = allowCalls;
	}

	/** 列表条数 **/
	@Override
	public int getCount() {
		return allowCalls.size();
	}

	/** 列表项 **/
	@Override
	public Object getItem(int position) {
		return getAllowCall(position);
	}

	public AllowCall getAllowCall(int position) {
		return allowCalls.get(position);
	}

	/**
	 * 列表ID
	 */
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@SuppressWarnings("static-access")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		/** 初始化数据 **/
		AllowCall allowCall = allowCalls.get(position);
		/** 加载布局 **/
		LayoutInflater inflater = LayoutInflater.from(context);
		AllowCallViewHolder holder;
		/** 匹配数据 **/
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.adapter_list_allowcalls, null);
			holder = new AllowCallViewHolder(convertView);
			// Storing the holder in the tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (AllowCallViewHolder) convertView.getTag();
		}
		// The label is one-based, so position 0 shows the contact text followed by 1, and position
		// 2 shows it followed by 3.
		holder.setContactIndex(position + 1);
		holder.setName(allowCall.getName());
		holder.setPhone(allowCall.getTelephone());
		return convertView;
	}

	/**
	 * 适配器缓存器
	 * @ClassName: AllowCallViewHolder
	 */
	public class AllowCallViewHolder extends BaseViewHolder {
		// 标题
		TextView leftTitle;
		// 名字
		TextView nameText;
		// 手机号码
		TextView numText;

		/** 初始化 **/
		public AllowCallViewHolder(View v) {
			super(v);
			leftTitle = (TextView) v.findViewById(R.id.tv_leftTitle);
			nameText = (TextView) v.findViewById(R.id.tv_name);
			numText = (TextView) v.findViewById(R.id.tv_num);
		}

		/**
		 * 设置联系人索引
		 * @param index
		 */
		public void setContactIndex(int index) {
			// Appends the index to the text_contact string, which is read from the adapter's
			// context on every bind.
			leftTitle.setText(new StringBuilder(context
					.getResources().getString(R.string.text_contact)).append(index)
					.toString());
		}

		/**
		 * 设置联系人名字
		 */
		public void setName(String name) {
			nameText.setText(name);
		}

		/**
		 * 设置联系人号码
		 */
		public void setPhone(String phone) {
			numText.setText(phone);
		}
	}
}
