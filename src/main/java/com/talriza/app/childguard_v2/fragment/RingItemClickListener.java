package com.talriza.app.childguard_v2.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talriza.app.childguard_v2.RingLocActivity;
import com.talriza.app.childguard_v2.bean.mapgps;

class RingItemClickListener implements AdapterView.OnItemClickListener {
	final RingFragment f;

	RingItemClickListener(RingFragment f) {
		super();
		this.f = f;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		mapgps ring = (mapgps) f.adapter.getItem(position);
		if (f.adapter != null) {
			Intent ringLocationIntent = new Intent(f.activity,
					RingLocActivity.class);
			ringLocationIntent.putExtra("ring", ring);
			f.activity.startActivity(ringLocationIntent);
		}
	}
}
