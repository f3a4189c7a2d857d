/*
 * Opens RingLocActivity for the tapped row and passes that row's mapgps record under the extra key
 * "ring". For this to compile, the record must be Serializable or Parcelable.
 */
package com.talriza.app.childguard_v2.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talriza.app.childguard_v2.RingLocActivity;
import com.talriza.app.childguard_v2.bean.mapgps;

class RingItemClickListener implements AdapterView.OnItemClickListener {
	final RingFragment fragment;

	RingItemClickListener(RingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row is read from the fragment's current adapter, which RingListListener replaces on
		// each first page.
		mapgps ring = (mapgps) fragment.adapter.getItem(position);
		if (fragment.adapter != null) {
			Intent ringLocationIntent = new Intent(fragment.activity,
					RingLocActivity.class);
			ringLocationIntent.putExtra("ring", ring);
			fragment.activity.startActivity(ringLocationIntent);
		}
	}
}
