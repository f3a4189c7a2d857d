package com.talriza.kit;

import java.util.HashMap;

/**
 * Kit configuration: one store of values keyed by {@link CONFIG}. Every key has a default, so a
 * value can be read before the application has set anything (WebRequest, HttpResult, FileRequest
 * and PreferenceStore read it in field initialisers, FileLoader in a static initialiser).
 */
public class KitConfig {

	/**
	 * Configuration keys, each with its default value.
	 */
	public enum CONFIG {
		/** charset used to decode response bodies */
		CHARSET_RESPONSE("UTF-8"),
		/** charset used to encode URL and form parameters */
		CHARSET_URL("UTF-8"),
		/** connect/socket timeout of kit HTTP requests, in milliseconds */
		HTTP_TIME_OUT(3000),
		/** whether Out writes log lines */
		ISLOG(false),
		/** image cache directory, relative to the SD card root */
		IMAGE_CACHE("anquanzhuo/file/image"),
		/** number of threads of the file download pool */
		THREAD_COUNT(3),
		/** name of the default SharedPreferences file */
		DEFAULT_SharedPreferences_NAME("kit_settings");

		/** value used while nothing has been set */
		public final Object DEFAULT;

		CONFIG(Object defaultValue) {
			DEFAULT = defaultValue;
		}
	}

	private static KitConfig instance = null;

	/** 调试模式 */
	public boolean debugEnabled = false;

	private final HashMap<CONFIG, Object> values = new HashMap<CONFIG, Object>();

	private KitConfig() {
	}

	public static synchronized KitConfig getInstance() {
		if (instance == null) {
			instance = new KitConfig();
		}
		return instance;
	}

	/**
	 * Stores a value for the key; null puts the default back.
	 */
	public synchronized void set(CONFIG key, Object value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}

	/**
	 * The value set for the key, or its default.
	 */
	public synchronized Object get(CONFIG key) {
		Object value = values.get(key);
		return value != null ? value : key.DEFAULT;
	}

	public String getString(CONFIG key) {
		return get(key).toString();
	}

	public String getPath(CONFIG key) {
		return getString(key);
	}

	public Object getSetting(CONFIG key) {
		return get(key);
	}

	/**
	 * True when the value is Boolean.TRUE or the text "true".
	 */
	public boolean isEnabled(CONFIG key) {
		return Boolean.parseBoolean(getString(key));
	}
}
