/*
 * Lists mapgps location records, one adapter_list_ring row each, showing address, formatted time
 * and fix type. An empty address falls back to txNoGps. The address colour follows zhuangtai. The
 * type label is txgpsding when lpszuhao is null or empty and txjizhanding otherwise. Callers
 * supply the starting list, append to it with addGps and read the last record with getLastGps.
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
import com.talriza.app.childguard_v2.bean.mapgps;
import com.talriza.app.childguard_v2.net.CommMethod;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.BaseViewHolder;
import com.talriza.kit.utils.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class GpsAdapter extends BaseAdapter {

	Context context = null;
	List<mapgps> gpsList = new ArrayList<mapgps>();

	/**
	 * Keeps the caller's list itself, replacing the default empty list, so addGps mutates that
	 * same list.
	 */
	public GpsAdapter(Context ctx, List<mapgps> gpsList) {
		this.context = ctx;
		this.gpsList = gpsList;
	}

	/**
	 * Requires at least one record: with zero items the index is -1 and get throws.
	 */
	public mapgps getLastGps() {
		int index = getCount()-1;
		return gpsList.get(index);
	}

	public void addGps(List<mapgps> src) {
		gpsList.addAll(src);
	}

	public int getCount() {
		return gpsList.size();
	}

	public Object getItem(int position) {
		return gpsList.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public class GpsViewHolder extends BaseViewHolder {
		TextView addressView;
		TextView timeView;
		TextView typeView;

		public GpsViewHolder(View v) {
			super(v);
			addressView = (TextView) v.findViewById(R.id.tv_ring_loc);
			timeView = (TextView) v.findViewById(R.id.tv_ring_time);
			typeView = (TextView) v.findViewById(R.id.tv_ring_type);
		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		mapgps gps = gpsList.get(position);
		GpsViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_list_ring, null);
			holder = new GpsViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GpsViewHolder) convertView.getTag();
		}
		// 设置GPS
		if (gps.getAddress().equals("")) {
			// getAddress must not be null, since equals is called on it; only an exactly empty
			// string selects txNoGps.
			holder.addressView.setText(AppHolder.getInstance().getString(
					R.string.txNoGps));
		} else {
			holder.addressView.setText(gps.getAddress());
		}
		// 设置状态
		if (gps.getZhuangtai().equals("2")) {
			// zhuangtai "2" gives opaque red, "1" gives the oranges colour, and any other value
			// gives map_text_dark. Every branch sets a colour, so a recycled row never keeps an
			// old one.
			holder.addressView.setTextColor(0xffff0000);
		} else if (gps.getZhuangtai().equals("1")) {
			holder.addressView.setTextColor(context.getResources().getColor(
					R.color.oranges));
		} else {
			holder.addressView.setTextColor(context.getResources().getColor(
					R.color.map_text_dark));
		}
		// 设置时间
		holder.timeView.setText(CommMethod.formatTimestamp(gps.getRiqi()));
		// 设置类型
		if (StringUtils.isNullOrEmpty(gps.getLpszuhao())) {

			// Both branches set the text, so the type label is always rewritten for recycled rows.
			holder.typeView.setText(AppHolder.getInstance().getString(
					R.string.txgpsding)); // GPS定位
		} else {
			holder.typeView.setText(AppHolder.getInstance().getString(
					R.string.txjizhanding));// 基站定位
		}
		return convertView;
	}

}
