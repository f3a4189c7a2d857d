/*
 * Parses the billing service's raw reply. Set the static rawResult, then call parse, which fills
 * code, memo and result from their key={value} parts and sets info from the code. All fields are
 * static, so each parse replaces the previous result.
 */
package com.talriza.app.childguard_v2.crypto;

/**
 * 支付结果<br/>
 * 支付服务返回的原始结果形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

	/** 原始结果 */
	public static String rawResult = "";
	/** 结果说明 */
	public static String info = "";
	/** 结果码(resultStatus), 9000 为支付成功 */
	public static String code = "";
	/** 支付结果 */
	public static String result = "";
	/** 备注 */
	public static String memo = "";

	/**
	 * 从 rawResult 中读出各字段
	 */
	public static void parse() {
		code = getValue(rawResult, "resultStatus");
		memo = getValue(rawResult, "memo");
		result = getValue(rawResult, "result");
		info = getInfo(code);
		// An unknown code such as 5000 falls back to the service's own memo text.
		if (info == null) {
			info = memo;
		}
	}

	/**
	 * 取出 key={value} 中的 value, 没有时返回空串
	 */
	static String getValue(String content, String key) {
		if (content == null) {
			return "";
		}
		String prefix = key + "={";
		int start = content.indexOf(prefix);
		if (start < 0) {
			return "";
		}
		start += prefix.length();
		// For resultStatus={9000};memo={}, the key resultStatus gives 9000 and memo gives the
		// empty string, because the value ends at the first closing brace after the key.
		int end = content.indexOf("}", start);
		if (end < 0) {
			return "";
		}
		return content.substring(start, end);
	}

	/**
	 * 结果码对应的说明
	 */
	static String getInfo(String resultStatus) {
		if ("9000".equals(resultStatus)) {
			return "支付成功";
		} else if ("8000".equals(resultStatus)) {
			return "支付结果确认中";
		} else if ("4000".equals(resultStatus)) {
			return "订单支付失败";
		} else if ("6001".equals(resultStatus)) {
			return "用户中途取消支付";
		} else if ("6002".equals(resultStatus)) {
			return "网络连接出错";
		}
		return null;
	}
}
