/*
 * Stand-in for cn.jpush.android.api.JPushInterface of the JPush push SDK: the app's push setup (init, debug
 * mode, the activity resume/pause reports and the alias that names this user to the push server). No push
 * service is reached; the calls are recorded so that a test can see them.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Push entry points the app calls. Nothing leaves the device.
 */
public class JPushInterface {

	/** Whether init was called. */
	public static volatile boolean initialized = false;

	/** Whether debug logging was asked for. */
	public static volatile boolean debugMode = false;

	/** The last alias registered with setAlias (null until one is set): the user id the pushes would go to. */
	public static volatile String alias = null;

	/** Number of onResume calls not yet followed by onPause (the activities in front). */
	public static volatile int resumed = 0;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		initialized = true;
	}

	public static void onResume(Context context) {
		resumed++;
	}

	public static void onPause(Context context) {
		resumed--;
	}

	/**
	 * Registers the alias of this device; the callback is told the outcome (0 = registered) later on the main
	 * thread, as the push service answers asynchronously.
	 */
	public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
		alias = newAlias;
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.gotResult(0, newAlias, null);
				}
			});
		}
	}
}
