/*
 * Shows purchasable packages from a list of apptaocan entries, one adapter_list_combo row each,
 * with a title, a price, a discount price, a description, a buy button and an image. The
 * constructor wires a single PayHelper to an OrderPaymentListener tied to this adapter. Each bound
 * row gets a fresh OrderClickListener carrying its own entry. Row images are looked up in the kit
 * file cache, keyed by the image URL, and when nothing is cached a bundled drawable is shown
 * instead.
 */
package com.talriza.app.childguard_v2.adapter;

import com.talriza.app.childguard_v2.base.AppConfig;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talriza.app.childguard_v2.bean.apptaocan;
import com.talriza.app.childguard_v2.crypto.PayHelper;
import com.talriza.childguard.R;
import com.talriza.kit.KitContext;
import com.talriza.kit.utils.file.FileRequest;
import com.talriza.kit.utils.file.FileType;
import com.talriza.kit.utils.ui.BaseViewHolder;
import com.talriza.kit.utils.util.BitmapUtils;
import com.talriza.kit.utils.util.FileNameUtils;
import com.talriza.kit.utils.util.Out;

import java.util.LinkedList;
import java.util.List;

/**
 * @ClassName: ComboListAdapter
 */
public class ComboListAdapter extends BaseAdapter {

	// 上下文
	Activity activity;
	// 套餐
	List<apptaocan> combos = new LinkedList<apptaocan>();
	// 标记
	private final String tag = "ComboListAdapter";
	// 付款全局变量
	PayHelper loader = new PayHelper();

	/**
	 * The list is kept as passed and must not be null, and the payment callback is set before any
	 * row is bound.
	 */
	public ComboListAdapter(Activity activity, List<apptaocan> combos) {
		this.activity = activity;
		this.combos = combos;
		loadCombos();
	}

	@Override
	public int getCount() {
		return combos.size();
	}

	/**
	 * @Title: loadCombos
	 * @Description: 设置付款回调
	 */
	private void loadCombos() {
		loader.setCallback(new OrderPaymentListener(this));
	}

	/** 获取对象 **/
	@Override
	public Object getItem(int position) {
		return combos.get(position);
	}

	/** 获取ID **/
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	/** 获取视图 **/
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		ComboViewHolder holder;
		/** 实例化 **/
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_list_combo, null);
			holder = new ComboViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ComboViewHolder) convertView.getTag();
		}
		/** 匹配数据 **/
		apptaocan combo = combos.get(position);
		holder.titleText.setText("套餐包" + combo.getFuwushijian() + "年");
		holder.priceText.setText("套餐价格" + combo.getFuwujiage());
		holder.discountText.setText("优惠价格" + combo.getYouhuijiage());
		holder.contentText.setText(combo.getInfo());
		// A new listener is attached on every bind and replaces the one left by the row's previous
		// entry, so a recycled button always acts on the entry now shown.
		holder.buyButton.setOnClickListener(new OrderClickListener(this, combo));

		// Leading slashes are stripped before joining, so an image path of "/img/a.png" or
		// "img/a.png" both give baseUrl + "/img/a.png" with exactly one separator.
		String url = AppConfig.baseUrl + "/" + combo.getImageurl().replaceFirst("^/+", "");

		// 首先从缓存中读取图片
		FileRequest afilerequest = new FileRequest(activity);
		afilerequest.setUrl(url);
		afilerequest.setFileType(FileType.Image);

		// This is a cache lookup only; a miss returns null and falls through to the default image.
		Bitmap bmp = KitContext.getInstance().fileCache.getBitmap(afilerequest);
		// 默认图片
		if (bmp == null) {
			// The fallback image is turned into a bitmap so that both cases share the same
			// drawable conversion below.
			Drawable shard = activity.getResources().getDrawable(
					R.drawable.icon_huiyuan_touxiang);
			bmp = BitmapUtils.drawableToBitmap(shard);
			Out.infoWithTag("HuiyuanListAdapter", "bmp is null.");
			Out.infoWithTag("HuiyuanListAdapter", "URL=" + url);
		}
		Out.debug("pos:" + position + "\nurl:" + afilerequest.getUrl()
				+ "\nmd5:" + FileNameUtils.md5(afilerequest.getUrl()));
		Drawable drawable = BitmapUtils.bitmapToDrawable(activity, bmp);
		holder.imageView.setImageDrawable(drawable);
		// The conversion to bytes here serves only this log line.
		Out.info("bmp size:" + BitmapUtils.bitmapToBytes(bmp).length);
		return convertView;
	}

	public class ComboViewHolder extends BaseViewHolder {

		TextView titleText;
		TextView priceText;
		TextView discountText;
		TextView contentText;
		Button buyButton;
		ImageView imageView;

		/**
		 * Looks up all six row views once per inflated row; each id must exist in
		 * adapter_list_combo or its field stays null.
		 */
		public ComboViewHolder(View view) {
			super(view);
			titleText = (TextView) view.findViewById(R.id.tv_taocan);
			priceText = (TextView) view.findViewById(R.id.tv_price);
			discountText = (TextView) view.findViewById(R.id.tv_youhui_price);
			contentText = (TextView) view.findViewById(R.id.tv_content);
			buyButton = (Button) view.findViewById(R.id.btn_buynow);
			imageView = (ImageView) view.findViewById(R.id.img_taocan);
		}

	}
}
