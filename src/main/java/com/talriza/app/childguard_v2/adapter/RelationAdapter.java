/*
 * Shows RelationBean entries as cell_relation rows with relation name, person name and phone.
 * RelationViewHolder.obtain either inflates a new row and tags it with a holder, or reuses the
 * holder from a recycled row; getView returns that holder's view. Blank values are replaced: the
 * relation with txweishezhi, the name with a single space, and the phone with empty text.
 */
package com.talriza.app.childguard_v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.app.childguard_v2.bean.RelationBean;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.BaseViewHolder;
import com.talriza.kit.utils.util.StringUtils;

import java.util.ArrayList;

public class RelationAdapter extends BaseAdapter{

	Context context = null;
	private ArrayList<RelationBean> relations = new ArrayList<RelationBean>();
	public RelationAdapter(Context ctx){
		this.context = ctx;
		
	}
	
	public int getCount() {
		return relations.size();
	}

	public Object getItem(int position) {
		return getRelation(position);
	}
	
	/**
	 * Throws for a position outside 0 to getCount()-1; getItem uses the same lookup.
	 */
	public RelationBean getRelation(int position){
		return relations.get(position);
	}
 

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		RelationViewHolder holder = RelationViewHolder.obtain(context, convertView);
		RelationBean bean = getRelation(position);
		holder.setRelation(bean.getRelationName());
		holder.setName(bean.getName());
		holder.setPhone(bean.getPhone());
		// Returns the view the holder was built on, which for a recycled row is the convertView
		// passed in.
		return holder.v;
	}

	public static class RelationViewHolder extends BaseViewHolder{
		TextView relationView = null;
		TextView nameView = null;
		TextView phoneView = null;
		
		public RelationViewHolder(View v){
			super(v);
			relationView = findTextView(R.id.tvRelation);
			nameView = findTextView(R.id.tvName);
			phoneView = findTextView(R.id.tvPhone);
		}
		
		/**
		 * A recycled view must have come from this method; otherwise its tag is not a
		 * RelationViewHolder and the cast fails.
		 */
		public static RelationViewHolder obtain(Context ctx, View v){
			RelationViewHolder holder = null;
			if(v == null){
				v = LayoutInflater.from(ctx).inflate(R.layout.cell_relation, null);
				holder = new RelationViewHolder(v);
				v.setTag(holder);
			}else{
				holder = (RelationViewHolder)v.getTag();
			}
			return holder;
		}
		
		
		public void setRelation(String name){
			// Every setter writes the view in both branches, so a recycled row never shows the
			// previous person's values.
			if(StringUtils.isBlank(name)){
				relationView.setText(AppHolder.getInstance().getString(R.string.txweishezhi));
			}else{
				relationView.setText(name);
			}
		}
		
		public void setName(String name){
			if(StringUtils.isBlank(name)){
				nameView.setText(" ");
			}else{
				nameView.setText(name);
			}
		}
		
		public void setPhone(String phone){
			if(StringUtils.isBlank(phone)){
				phoneView.setText("");
			}else{
				phoneView.setText(phone);
			}
		}
		
	}
	
	/**
	 * Returns the live list, so changes made through it reach the next getView after
	 * notifyDataSetChanged.
	 */
	public ArrayList<RelationBean> getRelations() {
		return relations;
	}

	/**
	 * Keeps the caller's list itself; a null list makes getCount throw.
	 */
	public void setRelations(ArrayList<RelationBean> relations) {
		this.relations = relations;
	}
}
