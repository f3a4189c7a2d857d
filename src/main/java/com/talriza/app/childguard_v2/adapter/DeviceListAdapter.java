/*
 * Lists Member records as rows with a name and an avatar. getView reuses row views through a
 * MemberViewHolder kept in the view tag. It picks the boy or girl avatar by comparing the sex text
 * with the app's strings. It also highlights the row whose member id equals that of the member
 * currently held by AppHolder.
 */
package com.talriza.app.childguard_v2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.BaseViewHolder;
import com.talriza.kit.utils.util.SelectionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("InflateParams")
public class DeviceListAdapter extends BaseAdapter {
	 
	/**
	 * Holds the sex of the row drawn last; it is read only inside getView.
	 */
	String sex;
	ArrayList<Member> members = new ArrayList<Member>();
	SelectionHelper selection = null;
	List<MemberViewHolder> holders = new LinkedList<MemberViewHolder>();
	private Context context;

	public class MemberViewHolder extends BaseViewHolder {
		ImageView avatarView;
		RelativeLayout cell = null;
		TextView nameView;

		public MemberViewHolder(View view) {
			super(view);
			cell = findRelativeLayout(R.id.cell);
			nameView = ((TextView) view.findViewById(R.id.tv_huiyuan_name));
			avatarView = ((ImageView) view.findViewById(R.id.img_huiyuan));
		}
	}

	public DeviceListAdapter(Context context, ArrayList<Member> arraylist) {
		this.context = context;
		// The caller's list itself is kept, not copied, so the caller's changes show once the
		// adapter is refreshed.
		members = arraylist;
	}

	public ArrayList<Member> getMembers() {
		return members;
	}

	public int getCount() {
		return members.size();
	}

	public Object getItem(int i) {
		return members.get(i);
	}

	public long getItemId(int i) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0L;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		LayoutInflater layoutinflater = LayoutInflater.from(context);
		MemberViewHolder memberviewholder;
		// A reused view brings its holder in the tag, and only new views are inflated.
		if (view == null) {
			view = layoutinflater.inflate(R.layout.adapter_list_huiyuan,
					null);
			memberviewholder = new MemberViewHolder(view);
			view.setTag(memberviewholder);
		} else {
			memberviewholder = (MemberViewHolder) view.getTag();
		}
		Member member = members.get(i);
		memberviewholder.nameView.setText(member.getXingming());
		 
		sex = member.getSex();
		// sex must not be null here, since equals is called on it. A value that matches neither
		// string leaves the avatar as it was.
		if (sex.equals(AppHolder.getInstance().getString(R.string.txnan))) {
			memberviewholder.avatarView
					.setImageResource(R.drawable.img_huiyuan_boy);
		} else if (sex.equals(AppHolder.getInstance().getString(
				R.string.txnv))) {
			memberviewholder.avatarView
					.setImageResource(R.drawable.img_huiyuan_girl);
		}
		Member currentMember = AppHolder.getInstance().getMember();
		// With no current member the background is not set, so a reused row keeps its earlier
		// colour.
		if (currentMember != null) {
			// The ids are compared with ==. The matching row gets theme_green_select and the
			// others get theme_green.
			if (currentMember.getUserhuiyuanid() == member
					.getUserhuiyuanid()) {
				memberviewholder.cell
						.setBackgroundResource(R.color.theme_green_select);
			} else {
				memberviewholder.cell
						.setBackgroundResource(R.color.theme_green);
			}
		}
		return view;
	}

}
