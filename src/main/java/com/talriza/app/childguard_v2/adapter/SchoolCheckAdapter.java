/*
 * Shows attendance records as rows with a type, a time and a place. setItems replaces the list for
 * the first page, and addItems appends later pages to it. getLastItem returns the newest end of
 * that list. getView fills one reused holder per row.
 */
package com.talriza.app.childguard_v2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.app.childguard_v2.bean.Menjin;
import com.talriza.app.childguard_v2.net.CommMethod;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

import java.util.ArrayList;

/**
 * 考勤(门禁)记录列表：进校/离校、时间、门禁位置
 */
@SuppressLint("InflateParams")
public class SchoolCheckAdapter extends BaseAdapter {

	Context context = null;
	ArrayList<Menjin> items = new ArrayList<Menjin>();

	public SchoolCheckAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 替换全部记录(第一页)
	 */
	public void setItems(ArrayList<Menjin> list) {
		// The caller's list itself is kept, so later addItems calls add into that same list.
		items = list;
	}

	/**
	 * 追加下一页的记录
	 */
	public void addItems(ArrayList<Menjin> list) {
		// Appends in order; no refresh is triggered here, so the caller must notify the adapter
		// for the new rows to appear.
		items.addAll(list);
	}

	/**
	 * @return 最后一条记录，没有记录时为null
	 */
	public Menjin getLastItem() {
		// An empty list gives null instead of an index error; with size 3, for example,
		// items.get(2) is returned.
		if (items.size() == 0) {
			return null;
		}
		return items.get(items.size() - 1);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public class SchoolCheckViewHolder extends BaseViewHolder {
		TextView typeView;
		TextView timeView;
		TextView addressView;

		public SchoolCheckViewHolder(View v) {
			super(v);
			typeView = (TextView) v.findViewById(R.id.tv_check_type);
			timeView = (TextView) v.findViewById(R.id.tv_check_time);
			addressView = (TextView) v.findViewById(R.id.tv_check_address);
		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Menjin menjin = items.get(position);
		SchoolCheckViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_list_school_check, null);
			holder = new SchoolCheckViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SchoolCheckViewHolder) convertView.getTag();
		}
		// 设置进校/离校
		if ("2".equals(menjin.getZhuangtai())) {
			// Reached only for status "2". Any other status, null included, gets the entering
			// text, because equals is called on the constant.
			holder.typeView.setText(AppHolder.getInstance().getString(R.string.txlixiao));
		} else {
			holder.typeView.setText(AppHolder.getInstance().getString(R.string.txjinxiao));
		}
		// 设置时间
		holder.timeView.setText(CommMethod.formatTimestamp(menjin.getRiqi()));
		// 设置门禁位置
		holder.addressView.setText(menjin.getAddress() == null ? "" : menjin.getAddress());
		// The returned view carries its holder in the tag for reuse on later calls.
		return convertView;
	}

}
