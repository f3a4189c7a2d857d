/*
 * Shows a full-screen dialog with four number wheels for picking a start and an end time of day,
 * and reports the pair as "hour:minute" strings. The constructor builds the dialog and the wheels
 * once. show() then installs hour adapters for the current type and minute adapters for
 * cyclicMinutes, and binds both buttons, so those public fields must be set before show(). Confirm
 * runs confirm(), which may check the order, then notifies the OnTimeSelectedListener and closes
 * the dialog; cancel only closes it.
 */
package com.talriza.app.childguard_v2.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriza.app.childguard_v2.adapter.NumberWheelAdapter;
import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.ui.wheelview.WheelView;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.ScreenUtils;
import com.talriza.kit.utils.util.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AdvTimePicker {

	/**
	 * Selects the hour range that refreshAdapters puts on both hour wheels: 0 to 11, 12 to 23, or
	 * 0 to 23.
	 */
	public static enum TYPE {
		AM, PM, ALL
	}

	Context context = null;
	public TYPE type = TYPE.ALL;

	public boolean cyclicMinutes = true;// 定义分钟字段是否无限循环
	public boolean checkTimeOrder = true;// 是否检查结束时间不早于开始时间

	private OnTimeSelectedListener timeListener = null;

	LinearLayout contentLayout;
	Button sureButton;
	Button cancelButton;

	WheelView startHourWheel;
	WheelView startMinuteWheel;
	WheelView endHourWheel;
	WheelView endMinuteWheel;
	TextView titleView;

	Dialog dialog = null;

	/**
	 * The dialog is sized to the screen width and to the screen height minus the status bar. If
	 * the status bar height can't be read it is 0 and the dialog takes the full height. context is
	 * stored first because getStatusBarHeight reads this.context.
	 */
	public AdvTimePicker(Context context) {
		this.context = context;
		dialog = new Dialog(context, R.style.FullDialog);
		int screenWidth = ScreenUtils.getScreenWidth(context);
		int screenHeight = ScreenUtils.getScreenHeight(context);
		int statusBar = getStatusBarHeight(context);
		int dialogHeight = screenHeight - statusBar;

		View layout = LayoutInflater.from(context).inflate(
				R.layout.layout_time_picker, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, dialogHeight);
		dialog.setContentView(layout, params);

		contentLayout = (LinearLayout) dialog.findViewById(R.id.llContent);
		sureButton = (Button) dialog.findViewById(R.id.btnSure);
		cancelButton = (Button) dialog.findViewById(R.id.btnCancel);
		startHourWheel = (WheelView) dialog.findViewById(R.id.wvStartHour);
		// This range is replaced by refreshAdapters on every show(); the minute wheels get no
		// adapter until then.
		startHourWheel.setAdapter(new NumberWheelAdapter(0, 23));
		startHourWheel.setCyclic(true);
		startHourWheel.setLabel("");

		startMinuteWheel = (WheelView) dialog.findViewById(R.id.wvStartMinutes);
		startMinuteWheel.setCyclic(true);
		startMinuteWheel.setLabel("");

		endHourWheel = (WheelView) dialog.findViewById(R.id.wvEndHour);
		endHourWheel.setAdapter(new NumberWheelAdapter(0, 23));
		endHourWheel.setCyclic(true);
		endHourWheel.setLabel("");

		endMinuteWheel = (WheelView) dialog.findViewById(R.id.wvEndMinutes);
		endMinuteWheel.setCyclic(true);
		endMinuteWheel.setLabel("");

		titleView = (TextView) dialog.findViewById(R.id.tvTitle);

		DisplayMetrics dm = new DisplayMetrics();
		int dpi = context.getApplicationContext().getResources()
				.getDisplayMetrics().densityDpi;
		// The base text size is picked by density bucket: up to low density gives 9, up to medium
		// 11, up to high 15, and above high 18. For example, 240 dpi falls in the third branch and
		// gives 15. A dpi of 0 or less matches no branch and leaves 0. The chosen value is scaled
		// by getAdaptedSize and given to all four wheels.
		int baseTextSize = 0;
		if (0 < dpi && dpi <= DisplayMetrics.DENSITY_LOW) {
			baseTextSize = 9;
		} else if (DisplayMetrics.DENSITY_LOW < dpi && dpi <= DisplayMetrics.DENSITY_MEDIUM) {
			baseTextSize = 11;
		} else if (DisplayMetrics.DENSITY_MEDIUM < dpi && dpi <= DisplayMetrics.DENSITY_HIGH) {
			baseTextSize = 15;
		} else if (dpi > DisplayMetrics.DENSITY_HIGH) {
			baseTextSize = 18;
		}
		int textSize = ScreenUtils.getAdaptedSize(context, baseTextSize);
		Out.info("dpi:" + dpi + ",textSize:" + textSize);
		startHourWheel.textSize = textSize;
		startMinuteWheel.textSize = textSize;
		endHourWheel.textSize = textSize;
		endMinuteWheel.textSize = textSize;
	}

	/**
	 * Runs on every show(), so changes to type or cyclicMinutes take effect at the next show. Each
	 * wheel gets a fresh adapter, and both buttons are rebound to listeners that call back into
	 * this picker.
	 */
	private void refreshAdapters() {
		switch (type) {
		case AM:
			startHourWheel.setAdapter(createAmAdapter());
			endHourWheel.setAdapter(createAmAdapter());
			break;
		case PM:
			startHourWheel.setAdapter(createPmAdapter());
			endHourWheel.setAdapter(createPmAdapter());
			break;
		case ALL:
			startHourWheel.setAdapter(createAllHoursAdapter());
			endHourWheel.setAdapter(createAllHoursAdapter());
			break;
		}
		startMinuteWheel.setAdapter(createMinuteAdapter());
		endMinuteWheel.setAdapter(createMinuteAdapter());

		sureButton.setOnClickListener(new ConfirmClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}

	/**
	 * Inflates a standalone button row with the given text and click handler; the row is not
	 * attached to any parent.
	 */
	public static View createTimeButton(Context context, String text,
			View.OnClickListener listener) {
		View layout = LayoutInflater.from(context).inflate(
				R.layout.item_time_button, null);
		Button button = (Button) layout.findViewById(R.id.btn);
		button.setText(text);
		button.setOnClickListener(listener);
		return layout;
	}

	/**
	 * Keeps every non-null source passed to addItemView, in the order added.
	 */
	ArrayList<ItemViewSource> items = new ArrayList<ItemViewSource>();

	public static interface ItemViewSource {

		View getView();
	}

	/**
	 * A non-null source has its view appended to the content area, which is then shown. Passing
	 * null hides the whole content area but keeps the views already added.
	 */
	public void addItemView(ItemViewSource source) {
		if (source != null) {
			View target = source.getView();
			items.add(source);
			contentLayout.addView(target);
			contentLayout.setVisibility(View.VISIBLE);
		} else {
			contentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The strings are built from the adapters' items, so in PM mode the first hour reads as 12.
	 * The order check below uses wheel indices instead.
	 */
	public void confirm() {
		String startTime = startHourWheel.getAdapter().getItem(startHourWheel.getCurrentItem()) + ":"
				+ startMinuteWheel.getAdapter().getItem(startMinuteWheel.getCurrentItem());
		String endTime = endHourWheel.getAdapter().getItem(endHourWheel.getCurrentItem()) + ":"
				+ endMinuteWheel.getAdapter().getItem(endMinuteWheel.getCurrentItem());
		Out.info("start:" + startTime + ",end:" + endTime);

		if (checkTimeOrder) {
			// Indices are packed as hour*100+minute so that one comparison orders them. A start of
			// 8:30 gives 830 and an end of 7:45 gives 745; 745-830 is negative, so a toast is
			// shown and the dialog stays open. Equal times pass.
			long startT = startHourWheel.getCurrentItem() * 100
					+ startMinuteWheel.getCurrentItem();
			long endT = endHourWheel.getCurrentItem() * 100
					+ endMinuteWheel.getCurrentItem();
			if ((endT - startT) < 0) {
				CustomToast.showText(context,
						AppHolder.getInstance().getString(R.string.txtimeerror2));
				return;
			}
		}

		// The listener runs before the dialog is dismissed; with no listener the dialog still
		// closes.
		if (this.getTimeListener() != null) {
			getTimeListener().onTimeSelected(this, startTime, endTime);
		}

		dismiss();
	}

	/**
	 * A blank title hides the title view instead of showing empty text.
	 */
	public void setTitle(String title) {
		if (StringUtils.isBlank(title)) {
			setTitleVisible(false);
		} else {
			titleView.setText(title);
			setTitleVisible(true);
		}
	}

	public void setTitleVisible(boolean isShow) {
		titleView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	public NumberWheelAdapter createAmAdapter() {
		return new NumberWheelAdapter(0, 11);
	}

	public NumberWheelAdapter createPmAdapter() {
		return new NumberWheelAdapter(12, 23);
	}

	public NumberWheelAdapter createAllHoursAdapter() {
		return new NumberWheelAdapter(0, 23);
	}

	/**
	 * Besides building the adapter, this sets the cyclic flag on both minute wheels. When
	 * cyclicMinutes is false the wheel offers only minute 0 and does not wrap.
	 */
	public NumberWheelAdapter createMinuteAdapter() {
		NumberWheelAdapter adapter = null;
		if (cyclicMinutes) {
			startMinuteWheel.setCyclic(true);
			endMinuteWheel.setCyclic(true);
			adapter = new NumberWheelAdapter(0, 59);
		} else {
			startMinuteWheel.setCyclic(false);
			endMinuteWheel.setCyclic(false);
			adapter = new NumberWheelAdapter(0, 0);
		}
		return adapter;
	}

	public void show() {
		refreshAdapters();
		if (dialog != null) {
			dialog.show();
		}
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Reads the status bar dimension's resource id by reflection on the platform's internal
	 * resource class, then converts it to pixels with this.context's resources. Any exception is
	 * printed and 0 is returned.
	 */
	public int getStatusBarHeight(Context context) {
		int result = 0;
		try {
			Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
			Object dimens = dimenClass.newInstance();
			Field field = dimenClass.getField("status_bar_height");
			int resId = Integer.parseInt(field.get(dimens).toString());
			result = this.context.getResources().getDimensionPixelSize(resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public OnTimeSelectedListener getTimeListener() {
		return timeListener;
	}

	public void setTimeListener(OnTimeSelectedListener timeListener) {
		this.timeListener = timeListener;
	}

	/**
	 * Called with the picker and the two "hour:minute" strings after a confirm that passed the
	 * order check.
	 */
	public static interface OnTimeSelectedListener {

		public void onTimeSelected(AdvTimePicker picker, String startTime,
				String endTime);
	}

}
