/*
 * Feeds a list view with DynamicBean rows, each drawn through a DynamicViewHolder that is inflated
 * once and then reused through the view's tag. Callers replace the data with setBeans or append to
 * it with addBeans, and getLastTimestamp reads the tail entry. Neither method calls
 * notifyDataSetChanged, so the caller must. Row images load through Volley's NetworkImageView, and
 * every row uses the adapter's single RequestQueue.
 */
package com.talriza.app.childguard_v2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.app.childguard_v2.bean.DynamicBean;
import com.talriza.app.childguard_v2.net.UrlBuilder;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.BaseViewHolder;
import com.talriza.kit.utils.ui.BitmapCache;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.StringUtils;

import java.util.ArrayList;

public class DynamicAdapter extends BaseAdapter {

	public RequestQueue requestQueue = null;
	Context context = null;
	private ArrayList<DynamicBean> beans = new ArrayList<DynamicBean>();

	public DynamicAdapter(Context context) {
		this.context = context;
		// The queue is built from AppHolder.getInstance() rather than the constructor's context,
		// and every row's ImageLoader shares it.
		requestQueue = Volley.newRequestQueue(AppHolder.getInstance());
	}

	/**
	 * Returns the shijianchuo of the last bean, which after addBeans is the most recently appended
	 * entry; an empty list returns "0".
	 */
	public String getLastTimestamp() {
		String timestamp;
		int count = beans.size();
		if (count > 0) {
			timestamp = beans.get(count - 1).getShijianchuo();
		} else {
			timestamp = "0";
		}
		return timestamp;
	}

	public class DynamicViewHolder extends BaseViewHolder {
		NetworkImageView headerImage;
		TextView timeView;
		TextView contentView;
		TextView locationView;
		int position;

		/**
		 * Each holder creates its own ItemRefreshHandler for this adapter, bound to the looper of
		 * the thread that inflates the row.
		 */
		@SuppressLint("HandlerLeak")
		Handler handler = new ItemRefreshHandler(DynamicAdapter.this);

		public DynamicViewHolder(View view) {
			super(view);
			headerImage = ((NetworkImageView) view
					.findViewById(R.id.headerImageView));
			timeView = ((TextView) view.findViewById(R.id.tvTime));
			contentView = ((TextView) view.findViewById(R.id.tvContent));
			locationView = ((TextView) view.findViewById(R.id.tvLocation));
		}

		/**
		 * A blank URL hides the image view. Otherwise UrlBuilder turns the value into the full URL
		 * before loading. The row position is used only as the log tag.
		 */
		public void loadImage(String imageUrl) {
			if (StringUtils.isBlank(imageUrl)) {
				Out.warnWithTag((new StringBuilder()).append(position).toString(),
						"image url is empty.");
				headerImage.setVisibility(View.GONE);
			} else {
				String realUrl = UrlBuilder.buildUrl(imageUrl);
				Out.debugWithTag((new StringBuilder()).append(position).toString(),
						(new StringBuilder("realUrl:")).append(realUrl).toString());
				headerImage.setVisibility(View.VISIBLE);
				// Each call builds a new ImageLoader and BitmapCache on top of the shared queue.
				ImageLoader imageloader = new ImageLoader(requestQueue, new BitmapCache());
				headerImage.setImageUrl(realUrl, imageloader);
			}
		}

		public void setTime(String time) {
			timeView.setText(StringUtils.formatDateTime(time));
		}

		public void setLocation(String location) {
			// The view is made visible again in the non-blank branch, because a recycled row may
			// have been hidden earlier.
			if (StringUtils.isBlank(location)) {
				locationView.setVisibility(View.GONE);
			} else {
				locationView.setVisibility(View.VISIBLE);
				locationView.setText(location);
			}
		}
	}

	/**
	 * Keeps the caller's list object itself, so later addBeans calls also change that list; a null
	 * argument makes getCount throw.
	 */
	public void setBeans(ArrayList<DynamicBean> arraylist) {
		beans = arraylist;
	}

	public void addBeans(ArrayList<DynamicBean> arraylist) {
		beans.addAll(arraylist);
	}

	public int getCount() {
		return beans.size();
	}

	/**
	 * Beans are not exposed through getItem: it always returns null, and item ids are always 0.
	 */
	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return 0L;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		DynamicViewHolder dynamicviewholder;
		// list_dynamic is inflated only when no recycled view is given; a recycled view has to
		// carry the DynamicViewHolder tag set here.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.list_dynamic, null);
			dynamicviewholder = new DynamicViewHolder(view);
			view.setTag(dynamicviewholder);
		} else {
			dynamicviewholder = (DynamicViewHolder) view.getTag();
		}
		DynamicBean dynamicbean = beans.get(i);
		Out.debugWithTag("123123", (new StringBuilder()).append(
				beans.get(0)).toString());
		// Position is stored before loadImage so its log lines are tagged with this row.
		dynamicviewholder.position = i;
		dynamicviewholder.setLocation(dynamicbean.getAddress());
		dynamicviewholder.loadImage(dynamicbean.getImage());
		// Appending through StringBuilder turns a null neirong into the text "null" instead of
		// throwing.
		dynamicviewholder.contentView.setText((new StringBuilder()).append(
				dynamicbean.getNeirong()).toString());
		dynamicviewholder.setTime(dynamicbean.getRiqi());
		return view;
	}

}
