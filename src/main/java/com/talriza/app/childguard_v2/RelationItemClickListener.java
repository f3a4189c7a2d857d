/*
 * Opens RelationDetailActivity for a tapped relation row, but only for admin members. Other
 * members get the R.string.admin message and no screen opens.
 */
package com.talriza.app.childguard_v2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talriza.app.childguard_v2.bean.RelationBean;
import com.talriza.childguard.R;

import java.util.ArrayList;

class RelationItemClickListener implements AdapterView.OnItemClickListener {

	final RelationActivity activity;

	RelationItemClickListener(RelationActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (!activity.member.isAdmin()) {
			com.talriza.kit.utils.ui.DialogUtil.showMessageById(activity.activity,
					R.string.admin);
			return;
		}

		// Without an adapter there is no data to pass, so the tap does nothing.
		if (activity.relationAdapter != null) {
			RelationBean relationBean = activity.relationAdapter
					.getRelation(position);
			ArrayList<RelationBean> relations = activity.relationAdapter
					.getRelations();
			Intent intent = new Intent(activity.context,
					RelationDetailActivity.class);
			// The detail screen receives the tapped bean, the whole list and the row index. For
			// example, a tap on the third row passes index 2, that row's bean and every relation.
			intent.putExtra("bean", relationBean);
			intent.putExtra("data", relations);
			intent.putExtra("index", position);
			activity.startActivity(intent);
		}
	
	}
}
