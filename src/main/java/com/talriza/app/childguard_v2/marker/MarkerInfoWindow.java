/*
 * Fills a map marker's info window with a location record. create reuses the view cached in the
 * marker's object, or inflates and caches one, then wraps it in a new holder and fills it through
 * setGps. The address falls back to a no-location text, the time is formatted by CommMethod, and
 * the type line shows GPS or base-station positioning.
 */
package com.talriza.app.childguard_v2.marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.model.Marker;
import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.app.childguard_v2.bean.mapgps;
import com.talriza.app.childguard_v2.net.CommMethod;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.BaseViewHolder;
import com.talriza.kit.utils.util.StringUtils;

/**
 * 位置标记的信息窗口：地址、时间、定位方式(GPS/基站)<br/>
 * 视图保存在marker的object中，同一个marker只创建一次视图。
 */
public class MarkerInfoWindow extends BaseViewHolder {
	TextView addressText;
	TextView timeText;
	TextView typeText;

	public MarkerInfoWindow(View view) {
		super(view);
		addressText = (TextView) view.findViewById(R.id.tv_info_address);
		timeText = (TextView) view.findViewById(R.id.tv_info_time);
		typeText = (TextView) view.findViewById(R.id.tv_info_type);
	}

	/**
	 * 取得marker的信息窗口，并填入位置信息
	 * 
	 * @param context
	 * @param marker
	 * @param gps
	 *            该marker的位置信息
	 * @return 信息窗口，视图为 v
	 */
	@SuppressLint("InflateParams")
	public static MarkerInfoWindow create(Context context, Marker marker, mapgps gps) {
		// The marker's object slot caches the inflated view, so repeated calls for one marker
		// reuse it, but a new holder is still made on each call.
		View view = (View) marker.getObject();
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.layout_marker_info, null);
			marker.setObject(view);
		}
		MarkerInfoWindow window = new MarkerInfoWindow(view);
		window.setGps(gps);
		return window;
	}

	/**
	 * 显示位置信息：地址为空时显示“暂无位置信息”，lpszuhao为空时是GPS定位，否则是基站定位
	 */
	public void setGps(mapgps gps) {
		// The texts come from the application instance, not from the context passed to create.
		AppHolder app = AppHolder.getInstance();
		if (StringUtils.isBlank(gps.getAddress())) {
			addressText.setText(app.getString(R.string.txNoGps));
		} else {
			addressText.setText(gps.getAddress());
		}
		timeText.setText(CommMethod.formatTimestamp(gps.getRiqi()));
		if (StringUtils.isNullOrEmpty(gps.getLpszuhao())) {
			typeText.setText(app.getString(R.string.txgpsding));
		} else {
			typeText.setText(app.getString(R.string.txjizhanding));
		}
	}
}
