/*
 * Binds a list of AllowCall entries to the adapter_list_allowcalls layout but shows only the
 * telephone field. Rows are recycled through the view tag. Each bind hides the name view and
 * writes either the number or, when the number is blank, the txweishezhi string. The left title
 * view is looked up but never set here.
 */
package com.talriza.app.childguard_v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.app.childguard_v2.bean.AllowCall;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.BaseViewHolder;
import com.talriza.kit.utils.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: TelephoneAdapter
 */
public class TelephoneAdapter extends BaseAdapter {

	// 监护人手机号
	List<AllowCall> telephones = new ArrayList<AllowCall>();
	// 上下文
	private Context context;

	/**
	 * The list is kept as passed and must not be null, since getCount calls size() on it.
	 */
	public TelephoneAdapter(Context context, List<AllowCall> telephones) {
		this.context = context;
		this.telephones = telephones;
	}

	@Override
	public int getCount() {
		return telephones.size();
	}

	@Override
	public Object getItem(int position) {
		return telephones.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressWarnings("static-access")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		/** 初始化数据 **/
		String telephone = telephones.get(position).getTelephone();
		/** 加载布局 **/
		LayoutInflater inflater = LayoutInflater.from(context);
		TelephoneViewHolder holder;
		/** 匹配数据 **/
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.adapter_list_allowcalls, null);
			holder = new TelephoneViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (TelephoneViewHolder) convertView.getTag();
		}
		
		// A blank number shows the placeholder string from AppHolder instead of leaving the row
		// empty.
		if (StringUtils.isBlank(telephone)) {
			holder.phoneText.setText(AppHolder.getInstance().getString(
					R.string.txweishezhi));
		} else {
			holder.phoneText.setText(telephone);
		}
		// The name view is hidden on every bind because the layout is shared with
		// AllowCallAdapter, which does show names.
		holder.nameText.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * 适配器缓存器
	 * @ClassName: TelephoneViewHolder
	 */
	public class TelephoneViewHolder extends BaseViewHolder {
		// 多条时
		TextView leftTitle;
		// 保存手机号码
		TextView phoneText;
		// 名字
		TextView nameText;

		public TelephoneViewHolder(View v) {
			super(v);
			leftTitle = (TextView) v.findViewById(R.id.tv_leftTitle);
			nameText = (TextView) v.findViewById(R.id.tv_name);
			phoneText = (TextView) v.findViewById(R.id.tv_num);
		}
	}
}
