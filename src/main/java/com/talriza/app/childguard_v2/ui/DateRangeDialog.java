/*
 * Lets the user pick a start and an end on two MyWheelDate views, and reports them together with
 * the mode passed to the constructor. setDate parses a string into the shared calendar, and show()
 * initialises both wheels from that calendar. The confirm button runs confirm(), which validates
 * the range and dismisses the dialog only on success. An invalid range shows a toast or a message
 * and leaves the dialog open.
 */
package com.talriza.app.childguard_v2.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.ui.wheelview.BaseWheelDialog;
import com.talriza.kit.utils.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateRangeDialog extends BaseWheelDialog {

	Dialog dialog;
	Button sureButton;
	Button cancelButton;
	MyWheelDate startDate;
	MyWheelDate endDate;
	TextView titleView;
	TextView timeHintView;
	BaseWheelDialog.OnDateSelectedListener listener;
	Context context;

	private boolean timeOfDayMode = false;
	private boolean startFixed = false;
	private boolean endFixed = false;
	private boolean bothFixed = false;

	public DateRangeDialog(Context context, BaseWheelDialog.OnDateSelectedListener listener, int mode) {
		super(context);
		setType(mode);
		this.context = context;
		this.listener = listener;
		dialog = createDialog(context, R.layout.dialog_wheeldate);
		calendar = Calendar.getInstance();

		initViews();

	}

	private void initViews() {
		sureButton = (Button) dialog.findViewById(R.id.btn_sure);
		cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		startDate = (MyWheelDate) dialog.findViewById(R.id.date_start);
		endDate = (MyWheelDate) dialog.findViewById(R.id.date_end);
		titleView = (TextView) dialog.findViewById(R.id.tv_time);
		timeHintView = (TextView) dialog.findViewById(R.id.tv_gettime);

		// The year range is static on MyWheelDate, so every such wheel in the process then spans
		// the current year minus 100 up to the current year.
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		MyWheelDate.setSTART_YEAR(currentYear - 100);
		MyWheelDate.setEND_YEAR(currentYear);
		
		sureButton.setOnClickListener(new DateRangeConfirmListener(this));
		cancelButton.setOnClickListener(new DateRangeCancelListener(this));

	}

	public void setSureBackground(int resId) {
		sureButton.setBackgroundResource(resId);
	}

	public void setCancelBackground(int resId) {
		cancelButton.setBackgroundResource(resId);
	}

	public void setButtonBackground(int resId) {
		setSureBackground(resId);
		setCancelBackground(resId);
	}

	Calendar calendar;

	/**
	 * Must be called before show() to take effect, since show() reads calendar. A null parse
	 * result closes the dialog. An exception is swallowed and the calendar keeps its previous
	 * value, which is the current time by default.
	 */
	public void setDate(String time) {
		Date date;
		try {
			date = DateUtils.parseDefaultDate(time);
			if (date != null) {
				calendar.setTime(date);
			} else {
				dismiss();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Two branches. A time-of-day range is parsed as " hh:mm", must strictly increase and is
	 * joined with "-". A date range must not go backwards, may span at most seven days and is
	 * joined with ",".
	 */
	public void confirm() {
		if (timeOfDayMode && !startFixed && !endFixed && bothFixed != true) {
			String startTime = startDate.getTime();
			String endTime = endDate.getTime();

			SimpleDateFormat sdf = new SimpleDateFormat(" hh:mm");
			try {
				Date startDate = sdf.parse(startTime);
				Date endDate = sdf.parse(endTime);
				if (endDate.getTime() > startDate.getTime()) {
					listener.onDateSelected(getType(), startTime + "-" + endTime);
					dismiss();
				} else {
					DialogUtil.showMessage(context, R.string.txjieshudayu);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

		} else {
			String startTime = startDate.getTime();
			String endTime = endDate.getTime();

			Date startDate = DateUtils.parseDefaultDate(startTime);
			Date endDate = DateUtils.parseDefaultDate(endTime);
			if (startDate != null) {
				long startStamp = startDate.getTime();
				if (endDate != null) {
					long endStamp = endDate.getTime();
					// Seven days is 604,800,000 ms, which still fits in an int. A start on day 1
					// at noon with an end on day 8 at 12:01 exceeds it. Exactly seven days, or
					// equal start and end, is accepted.
					if (endStamp - startStamp > 7 * 24 * 60 * 60 * 1000) {
						CustomToast.showText(context, AppHolder.getInstance()
								.getString(R.string.txjieshu7));
					} else if (endStamp - startStamp < 0) {
						CustomToast.showText(context, AppHolder.getInstance()
								.getString(R.string.txjieshuxiaoyu));
					} else {
						listener.onDateSelected(getType(), startTime + "," + endTime);
						dismiss();
					}
				} else {
					CustomToast.showText(context, AppHolder.getInstance()
							.getString(R.string.txjieshuyichang));
				}
			} else {
				CustomToast.showText(context, AppHolder.getInstance()
						.getString(R.string.txkaishiyichang));
			}
		}
	}

	/**
	 * timeOfDayMode is reset on every show, and both wheels start from the same calendar value.
	 */
	@Override
	public void show() {

		timeOfDayMode = false;
		startDate.init(context, calendar);
		endDate.init(context, calendar);
		dialog.show();
	}

	@Override
	public void dismiss() {
		dialog.dismiss();
	}

}
