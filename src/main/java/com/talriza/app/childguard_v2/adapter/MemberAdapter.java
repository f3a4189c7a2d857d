/*
 * Lists the members tied to the current account and lets a member whose isAdmin() is true call,
 * remove or transfer other rows. The constructor reads the current Member from AppHolder once,
 * which fixes button visibility and the user id sent with requests. Each MemberViewHolder handles
 * its own buttons. Remove and transfer first show a confirm dialog whose OK listener calls
 * removeMember or setNewAdmin, and these queue a GsonRequest through RequestManager. Replies go to
 * the holder's MemberResponseListener, which reads the request flag (0 for transfer, 1 for
 * removal) to decide what to do.
 */
package com.talriza.app.childguard_v2.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.app.childguard_v2.bean.useryhandhy;
import com.talriza.app.childguard_v2.net.RequestManager;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.BaseViewHolder;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.SystemUtils;

import java.util.LinkedList;
import java.util.List;

public class MemberAdapter extends BaseAdapter{

	/**
	 * Holds View.VISIBLE or View.GONE, chosen once in the constructor, for the remove and shift
	 * buttons.
	 */
	int adminVisibility=0;
	protected RequestManager requestManager=null;
	List<useryhandhy> members = new LinkedList<useryhandhy>();
	AppHolder appHolder = AppHolder.getInstance();
	Member currentMember = null;
	
	// 当前的手机号val
		String currentPhone;
		// 当前用户的ID
		String currentUserId;
		private Context context;
	
	/**
	 * AppHolder must already hold a member here, since isAdmin and getUserhuiyuanid are called on
	 * it without a null check.
	 */
	public MemberAdapter(Context context, List<useryhandhy> members) {
		this.context=context;
		this.members = members;
		currentMember = appHolder.getMember();
		// 判断是否是管理员并设置可见
		if (currentMember.isAdmin()) {
			adminVisibility = View.VISIBLE;
		} else {
			Out.info("123");
			adminVisibility = View.GONE;
		}
		// Concatenating with an empty string turns the id into the text form that is sent as the
		// huiyuanid parameter.
		currentUserId = currentMember.getUserhuiyuanid()+"";
		// The request manager is obtained from the adapter's context and is shared by every
		// holder.
		requestManager = RequestManager.getInstance(context);
	}

	@Override
	public int getCount() {
		
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		useryhandhy member=members.get(position);
		LayoutInflater inflater=LayoutInflater.from(context);
		MemberViewHolder holder;
		if (convertView==null) {
			convertView=inflater.inflate(R.layout.adapter_list_allusers, null);
			holder=new MemberViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder=(MemberViewHolder) convertView.getTag();
		}
		
		// 读取手机号、联系人
		holder.relationText.setText(member.getGuanxi());
		holder.phoneText.setText(member.getShouji());
		// 设置用户id、手机
		holder.userId=member.getYonghuid()+"";
		holder.phone = member.getShouji();
		// 设置是否可见
		holder.shiftButton.setVisibility(adminVisibility);
		holder.removeButton.setVisibility(adminVisibility);
		// 根据当前联系人状态表示不同的状态
		if (member.getGuanliyuan()==1) {
			// 管理员:显示标识,隐藏移除和转移按钮
			holder.adminText.setVisibility(View.VISIBLE);
			holder.removeButton.setVisibility(View.GONE);
			holder.shiftButton.setVisibility(View.GONE);
			// currentPhone is overwritten by whichever such row was bound last.
			currentPhone = member.getShouji();
		}else {
			holder.adminText.setVisibility(View.GONE);
			holder.removeButton.setVisibility(adminVisibility);
			holder.shiftButton.setVisibility(adminVisibility);
		}
		return convertView;
	}

	/**
	 * @ClassName: MemberViewHolder
	 */
	public class MemberViewHolder extends BaseViewHolder implements View.OnClickListener {

		// 所属适配器
		final MemberAdapter adapter = MemberAdapter.this;
		// 用户ID
		String userId;
		// 手机号
		String phone; 

		TextView relationText;
		TextView adminText;
		TextView phoneText;
		Button callButton;
		Button removeButton;
		Button shiftButton;

		// 请求监听器
		Response.ErrorListener errorListener = new MemberErrorListener(this);
		/**
		 * This listener and errorListener are created per holder, so a reply reaches the holder
		 * that sent the request.
		 */
		Response.Listener<VWResponse> responseListener=new MemberResponseListener(this);
		public MemberViewHolder(View v) {
			super(v);
			relationText = (TextView) v.findViewById(R.id.tv_relation);
			phoneText = (TextView) v.findViewById(R.id.tv_phone);
			adminText = (TextView) v.findViewById(R.id.tv_administrator);
			callButton = (Button) v.findViewById(R.id.btn_call);
			shiftButton = (Button) v.findViewById(R.id.btn_shift);
			removeButton = (Button) v.findViewById(R.id.btn_remove);
			callButton.setOnClickListener(this);
			shiftButton.setOnClickListener(this);
			removeButton.setOnClickListener(this);
		}
		
		/**
		 * @Title: setNewAdmin
		 * @Description: 设置新的管理员
		 * @param memberId
		 */
		void setNewAdmin(final String memberId, final String otherUserId) {
			VWRequest vrequest = new VWRequest();
			vrequest.setRequestType(AppConfig.requestType);
			// Flag 0 marks this as the transfer request, and MemberResponseListener reads it back
			// to pick its branch.
			vrequest.setFlag(0);
			vrequest.setUrl(AppConfig.baseUrl + "/childbd/newguanliyuan");
			vrequest.addParam("huiyuanid", memberId)
					.addParam("token", appHolder.getToken())
					.addParam("otheryonghuid", otherUserId);
			vrequest.setVListener(responseListener);
			GsonRequest request = new GsonRequest(vrequest, errorListener);
			// The request is queued and the queue is started right away.
			requestManager.enqueueRequest(request);
			requestManager.startQueue();
		}

		final void removeMember(final String memberId, final String deleteUserId) {
			VWRequest vrequest = new VWRequest();
			vrequest.setRequestType(AppConfig.requestType);
			// Flag 1 marks a removal, which MemberResponseListener answers by closing the screen
			// on success.
			vrequest.setFlag(1);
			vrequest.setUrl(AppConfig.baseUrl + "/childbd/delotherper");
			vrequest.addParam("huiyuanid", memberId)
					.addParam("token", appHolder.getToken())
					.addParam("delyonghuid", deleteUserId);
			vrequest.setVListener(responseListener);
			GsonRequest request = new GsonRequest(vrequest, errorListener);
			requestManager.enqueueRequest(request);
			requestManager.startQueue();
		}

		@Override
		public void onClick(View view) {
			// 拨打电话
			if (view == callButton) {
				// Buttons are matched by identity because this holder is the click listener for
				// all three; phone is the value bound by the last getView for this row.
				SystemUtils.callPhone(context, phone);
			} else if (view == removeButton) {
				// 移除
				DialogInterface.OnClickListener okListener = new RemoveMemberConfirmListener(this);
				DialogInterface.OnClickListener cancelListener = new CancelRemoveDialogListener(this);
				// Nothing is sent until the user confirms; OK runs removeMember with the current
				// user id and this row's userId.
				DialogUtil.showConfirmDialog(context, appHolder.getString(R.string.txjiebang),
						appHolder.getString(R.string.tishi), okListener, cancelListener);
			} else if (view == shiftButton) {
				// 移交管理员
				DialogInterface.OnClickListener okListener = new TransferAdminConfirmListener(this);
				DialogInterface.OnClickListener cancelListener = new CancelTransferDialogListener(this);
				DialogUtil.showConfirmDialog(context, appHolder.getString(R.string.txzhuanyiAdmin),
						appHolder.getString(R.string.tishi), okListener, cancelListener);
			}

		}
	}

}
