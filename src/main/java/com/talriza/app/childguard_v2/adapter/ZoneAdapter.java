/*
 * Shows a list of userjianhuquyu zones; each row gives a labelled name and a state text coloured
 * by getBaojingflag(). Rows are recycled through the view tag, so every bind sets both colours and
 * the state text again. setZones replaces the reference that every other method reads through
 * getZones.
 */
package com.talriza.app.childguard_v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.app.childguard_v2.bean.userjianhuquyu;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

import java.util.LinkedList;
import java.util.List;

public class ZoneAdapter extends BaseAdapter {

	/**
	 * This empty list is replaced by the constructor, so a null argument makes getCount fail.
	 */
	private List<userjianhuquyu> zones = new LinkedList<userjianhuquyu>();
	
	private Context context;
		
	public ZoneAdapter(Context context, List<userjianhuquyu> zones) {
		this.context = context;
		this.setZones(zones);
	}
	
	@Override
	public int getCount() {
		
		return getZones().size();
	}

	@Override
	public Object getItem(int position) {

		return getZones().get(position);
	}

	@Override
	public long getItemId(int pos) {
		
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		
		LayoutInflater inflater=LayoutInflater.from(context);
		ZoneViewHolder holder;
		if (v==null) {
			v=inflater.inflate(R.layout.adapter_list_zones, null);
			holder=new ZoneViewHolder(v);
			v.setTag(holder);
		}else {
			holder=(ZoneViewHolder) v.getTag();
		}
		userjianhuquyu zone=getZones().get(pos);
		// The label is the txMingcheng string with getMingcheng() appended.
		holder.zoneNameText.setText(new StringBuilder(context.getString(R.string.txMingcheng)).append(zone.getMingcheng()).toString());
		
		// Flag 1 uses red and flag 0 uses theme_green; any other value uses orange with the
		// txWeizhi text, regardless of status.
		if (zone.getBaojingflag()==1) {
			holder.zoneTypeText.setTextColor(context.getResources().getColor(R.color.red));
			holder.zoneNameText.setTextColor(context.getResources().getColor(R.color.red));
			// Under flag 1, status 0 picks one text and any other status picks the second; flag 0
			// below works the same way with its own two strings.
			if (zone.getStatus()==0) {
				holder.zoneTypeText.setText(AppHolder.getInstance().getString(R.string.txWeixianguan));
			}else {
				holder.zoneTypeText.setText(AppHolder.getInstance().getString(R.string.txWeixiankai));
			}
		}else if (zone.getBaojingflag()==0) {
			holder.zoneTypeText.setTextColor(context.getResources().getColor(R.color.theme_green));
			holder.zoneNameText.setTextColor(context.getResources().getColor(R.color.theme_green));
			if (zone.getStatus()==0) {
				holder.zoneTypeText.setText(AppHolder.getInstance().getString(R.string.txAnquanguan));
			}else {
				holder.zoneTypeText.setText(AppHolder.getInstance().getString(R.string.txAnquankai));
			}
		}else {
			holder.zoneTypeText.setTextColor(context.getResources().getColor(R.color.orange));
			holder.zoneNameText.setTextColor(context.getResources().getColor(R.color.orange));
			holder.zoneTypeText.setText(AppHolder.getInstance().getString(R.string.txWeizhi));
		}
		
		return v;
		
	}

	/**
	 * Holds the two text views, which are looked up once per inflated row.
	 */
	public class ZoneViewHolder extends BaseViewHolder{

		TextView zoneNameText;
		TextView zoneTypeText;
		
		public ZoneViewHolder(View v) {
			super(v);
			
			zoneNameText=(TextView) v.findViewById(R.id.tv_zone_name);
			zoneTypeText=(TextView) v.findViewById(R.id.tv_zone_type);
			
		}
		
	}

	public List<userjianhuquyu> getZones() {
		return zones;
	}

	public void setZones(List<userjianhuquyu> zones) {
		this.zones = zones;
	}	
	
}
