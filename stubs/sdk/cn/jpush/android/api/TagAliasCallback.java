/*
 * Stand-in for cn.jpush.android.api.TagAliasCallback of the JPush push SDK: the callback of
 * JPushInterface.setAlias (implemented by MainTagAliasCallback).
 */
package cn.jpush.android.api;

import java.util.Set;

/**
 * Told the outcome of registering an alias (and tags) for this device.
 */
public interface TagAliasCallback {

	/**
	 * @param responseCode 0 when the alias was registered
	 * @param alias the alias asked for
	 * @param tags the tags asked for, null when none
	 */
	void gotResult(int responseCode, String alias, Set<String> tags);
}
