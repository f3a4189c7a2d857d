/*
 * Static helpers shared by the network code: string persistence through PreferenceStore,
 * conversion of server dates, stamping and sending web requests, and turning relation beans into a
 * lookup map. saveWithCache writes the value both to AppHolder as the token and to preferences, so
 * the in-memory token and the stored token are set together. formatTimestamp is formatJsonDate
 * with a fixed date-and-time pattern.
 */
package com.talriza.app.childguard_v2.net;

import android.annotation.SuppressLint;
import android.content.Context;

import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.app.childguard_v2.bean.userguanxi;
import com.talriza.childguard.R;
import com.talriza.kit.KitContext;
import com.talriza.kit.utils.http.WebRequest;
import com.talriza.kit.utils.util.DateUtils;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.PreferenceStore;
import com.talriza.kit.utils.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CommMethod {
	public static void saveString(Context context, String key, String value) {
		new PreferenceStore(context).putString(key, value);
	}

	/**
	 * The value becomes AppHolder's token whatever key is passed.
	 */
	public static void saveWithCache(Context context, String key, String value) {
		AppHolder.getInstance().setToken(value);
		saveString(context, key, value);
	}

	public static String loadString(Context context, String key) {
		return new PreferenceStore(context).getString(key);
	}

	public static String formatTimestamp(String dateString) {
		return formatJsonDate(dateString, "yyyy-MM-dd HH:mm:ss");
	}

	public static void submitRequest(WebRequest webRequest) {
		// Every request sent this way carries jiekounum "4" before it is handed to KitContext's
		// shared webClient.
		webRequest.getParam().put("jiekounum", "4");
		KitContext.getInstance().webClient.send(webRequest);
	}

	/**
	 * 转换来自服务器的json日期格式。
	 * 
	 * @param dateString
	 *            来自服务器的日期字符串
	 * @param format
	 *            日期格式
	 * @return 格式化后的日期字符串
	 */
	@SuppressLint("DefaultLocale")
	public static String formatJsonDate(String dateString, String format) {
		String dateResult = "";
		// A null or empty input skips all parsing, and the method returns "".
		if (StringUtils.notEmpty(dateString)) {
			dateString = dateString.toLowerCase();
			// 格式化服务器时间。去掉字符串中的"/date("和")/"
			String timeStr = dateString.replace("/date(", "").replace(")/", "");
			try {
				dateResult = DateUtils.formatDate(Long.parseLong(timeStr),
						format, 8);
			} catch (NumberFormatException exception) {
				// Text that is not a long number does not throw; it is logged, and the localized
				// time-error string is returned in place of a date.
				Out.errorWithTag("CommMethod", AppHolder.getInstance()
						.getString(R.string.txtimeerror));
				dateResult = AppHolder.getInstance().getString(
						R.string.txtimeerror);
			}
		}
		return dateResult;
	}

	public static HashMap<String, String> mapRelations(
			ArrayList<userguanxi> relations) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (userguanxi item : relations) {
			// The key concatenates bianma and the id with no separator, so "A"+"12" and "A1"+"2"
			// give the same key, and the later item replaces the earlier one.
			map.put(item.getBianma() + item.getUserguanxiid(), item.getMingcheng());
		}
		return map;
	}
}
