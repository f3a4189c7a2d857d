/*
 * Stand-in for com.amap.api.services.help.Inputtips of the old AMap search API: address suggestions for typed
 * text (InputTipsWatcher / InputTipsCallback). Instead of AMap's servers it looks the text up in the stand-in's
 * place list (com.amap.api.services.PlaceList) and answers on the main thread with code 0.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.PlaceList;
import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.List;

/**
 * Input tips.
 */
public class Inputtips {

	/** Most tips given for one text. */
	private static final int MAX_TIPS = 10;

	/** Told the tips of one request. */
	public interface InputtipsListener {

		/**
		 * @param tipList the tips, possibly empty
		 * @param rCode 0 when the search was answered
		 */
		void onGetInputtips(List<Tip> tipList, int rCode);
	}

	private final InputtipsListener listener;

	public Inputtips(Context context, InputtipsListener listener) {
		this.listener = listener;
	}

	/**
	 * Asks the tips for the text; the listener is told them later on the main thread.
	 *
	 * @param keyword typed text
	 * @param city "" for anywhere, else an adcode or a city name
	 * @throws AMapException when the keyword is blank
	 */
	public void requestInputtips(String keyword, String city) throws AMapException {
		if (keyword == null || keyword.trim().length() == 0) {
			throw new AMapException("无效的参数 - keyword is empty");
		}
		final List<Tip> tips = new ArrayList<Tip>();
		for (PlaceList.Place place : PlaceList.find(keyword, city)) {
			if (tips.size() == MAX_TIPS) {
				break;
			}
			tips.add(new Tip(place.name, place.adcode));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onGetInputtips(tips, 0);
			}
		});
	}
}
