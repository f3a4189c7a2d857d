package com.talriza.kit.json;

import com.google.gson.Gson;
import com.talriza.kit.utils.util.StringUtils;

import java.lang.reflect.Type;

/**
 * 和JSON相关的工具类
 */
public class JsonUtils {

	/**
	 * 使用GSON将JSON字符串转换为Java对象,JSON为空或type为null时返回null.
	 * 使用范例:
	 * <help>
	 * Type type =  new TypeToken<Result<UserInfo>>(){}.getType();
	 *	Result<UserInfo> list = JsonUtils.fromJson(body, type);
	 * </help>
	 * @param json JSON描述数据
	 * @param type 目标类型的Type对象。
	 * @return          Bean
	 */
	public static  <T> T fromJson(String json, Type type) {
		// Stays null when json is empty or type is null, so blank input yields null instead of a
		// Gson exception.
		T result = null;
		if (StringUtils.notEmpty(json) &&type!=null) {
			Gson gson = new Gson();
			result = gson.fromJson(json, type);
		}
		return result;
	}

	/**
	 * 使用GSON输出Java对象的JSON描述字符串
	 * @param obj JAVA对象
	 * @return          JSON字符串
	 */
	public static  String toJson(Object obj) {
		// A new Gson is built on every call; a null obj gives the JSON text "null".
		Gson gson = new Gson();
		return gson.toJson(obj);
	}
}
