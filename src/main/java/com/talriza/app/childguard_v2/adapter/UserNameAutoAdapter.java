/*
 * Feeds a dropdown of saved UserInfo accounts that narrows as the user types and highlights the
 * typed prefix in each shown name. UserNameFilter matches names by case-insensitive prefix against
 * a snapshot of the list taken on the first filter. It then replaces users with the matches and
 * records the typed text in filterText for getView to highlight. Each row has a delete icon whose
 * DeleteUserClickListener removes that row from the list currently shown.
 */
package com.talriza.app.childguard_v2.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.talriza.app.childguard_v2.bean.UserInfo;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @ClassName: UserNameAutoAdapter
 */
public class UserNameAutoAdapter extends BaseAdapter implements Filterable {
	// 数据
	List<UserInfo> users;
	// 过滤
	private UserNameFilter filter;
	/**
	 * Copy of users taken at the first filter; every later filter starts from this copy, not from
	 * the narrowed list.
	 */
	private ArrayList<UserInfo> filteredUsers;
	// 过滤文字
	private String filterText = "";
	// 位置
	int position = 0;
	// 当前账号
	UserInfo currentUser;
	// 上下文
	private Context context;

	public UserNameAutoAdapter(Context context, List<UserInfo> users) {
		this.users = users;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty here, though getItem and getView still need a non-null list.
		return users == null ? 0 : users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Unlike the other adapters here, ids are the row positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// position and currentUser only track the last row bound and are overwritten on every
		// call.
		this.position = position;
		currentUser = users.get(position);
		UserNameViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.adpter_username_auto, null);
			holder = new UserNameViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (UserNameViewHolder) convertView.getTag();
		}
		holder.position = position;
		// 读取对象
		String content = currentUser.getUsername();
		// 对象不为空的情况下
		if (filterText != null && !filterText.contains("null")) {
			// A null constraint reaches filterText as the text "null" through string
			// concatenation, so the check above shows the plain name in that case.
			String leaveText = "";
			// 截取过滤文字之后的部分
			try {
				// With filterText "ab" and name "abcd", leaveText is "cd" and is shown after a red
				// "ab". A name shorter than filterText throws here; the exception is caught and
				// leaveText stays empty. With filterText "", the whole name follows an empty red
				// span. The red part is the typed text, so a match in a different case shows in
				// the case that was typed.
				leaveText = content.substring(filterText.length(),
						content.length());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 过滤文字显示为红色
			holder.contentText.setText(Html.fromHtml("<font color= 'red' type='bold'>"
					+ filterText + "</font> " + leaveText));
		} else {
			holder.contentText.setText(content);
		}

		return convertView;
	}

	/**
	 * 自定义ViewHolder
	 * @ClassName: UserNameViewHolder
	 */
	public class UserNameViewHolder extends BaseViewHolder {
		// 所属适配器
		final UserNameAutoAdapter adapter = UserNameAutoAdapter.this;
		// 当前行的位置
		int position;
		// 删除按键
		public ImageView deleteButton;
		// 用户名内容
		public TextView contentText;

		public UserNameViewHolder(View v) {
			super(v);
			deleteButton = (ImageView) v.findViewById(R.id.img_delete);
			// The listener gets this holder, so it deletes whatever position the holder was last
			// bound to.
			deleteButton.setOnClickListener(new DeleteUserClickListener(this));
			contentText = (TextView) v.findViewById(R.id.tv_content);

		}

	}

	@Override
	public Filter getFilter() {
		// A single filter instance is created lazily and then reused.
		if (filter == null) {
			filter = new UserNameFilter();
		}
		return filter;
	}

	/**
	 * @ClassName: UserNameFilter
	 */
	private class UserNameFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			FilterResults results = new FilterResults(); // Holds the results of
															// a filtering
															// operation in values
			// 如果集合不存在,记录当前集合状态
			if (filteredUsers == null)
				filteredUsers = new ArrayList<UserInfo>(users);

			// 如果设置过滤条件为空,还原当前状态
			if (constraint == null || constraint.length() == 0) {
				// An empty constraint restores the full snapshot, for example after the text box
				// is cleared.
				ArrayList<UserInfo> list = filteredUsers;
				results.values = list;
				results.count = list.size();
			}
			// 按前缀过滤
			else {
				// 获取过滤原值
				String filterString = constraint.toString().toLowerCase(
						Locale.ENGLISH);
				// 获取现有集合
				ArrayList<UserInfo> list = filteredUsers;
				// 获取现有集合数量
				int count = list.size();
				// 新建搜索结果,初始容量与记录现有容量一致
				final ArrayList<UserInfo> newValues = new ArrayList<UserInfo>(
						count);
				String userName;

				for (int i = 0; i < count; i++) {
					// 读取集合中的第i个子类
					final UserInfo user = list.get(i);

					// Null entries and entries without a username are skipped, and both "Ab" and
					// "aB" match a user named "abc".
					if (user != null) {
						userName = user.getUsername();
						// 判断单类对象不为空、单类对象的名字不为空、且它的名字以过滤关键字开头
						if (user != null && user.getUsername() != null
								&& userName.toLowerCase(Locale.ENGLISH).startsWith(filterString))
							// 增加搜索结果子类 到 结果集合
							newValues.add(user);
					}
				}
				// 返回结果集合
				results.values = newValues;
				results.count = newValues.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Now we have to inform the adapter about the new list filtered
			users = (List<UserInfo>) results.values;
			// When there are no matches the data set is invalidated instead of just notified;
			// users is still replaced by the empty result.
			if (results.count > 0)
				notifyDataSetChanged();
			else {
				notifyDataSetInvalidated();
			}
			// Stores the constraint as text for getView's highlight; a null constraint becomes the
			// string "null".
			filterText = constraint + "";

		}
	}
}
