package stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.amap.api.location.LocationManagerProxy;
import com.talriza.app.childguard_v2.net.RequestManager;
import com.talriza.kit.KitContext;

import stub.server.StubServer;

/**
 * The host side of running the app in Robolectric: starts the server stand-in once on the port the build gives
 * (system property stub.port, the same one AppConfig's server settings point at), lets the main looper run while
 * replies arrive, follows the activities the app starts and reads what a screen shows.
 */
public final class Screen {
	private static StubServer server;

	private Screen() {
	}

	/** The server stand-in, started on first use. */
	public static synchronized StubServer server() {
		if (server == null) {
			server = StubServer.start(Integer.parseInt(System.getProperty("stub.port", "18083")));
		}
		return server;
	}

	/**
	 * A clean start for a test or the start: the phone's SD card mounted, as a phone has it (Robolectric's has
	 * none by default), the stand-in's data as in its file, and no request of an earlier test still waiting in
	 * the app's request manager, nor location updates bound to an earlier test's location service, nor pictures
	 * that the kit's file loader keeps in memory (process-wide singletons that outlive one test in Robolectric).
	 */
	public static void reset() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server().reset();
		KitContext.getInstance().fileCache.bitmapCache.clear();
		try {
			for (Class<?> c : new Class<?>[] { RequestManager.class, LocationManagerProxy.class }) {
				Field instance = c.getDeclaredField("instance");
				instance.setAccessible(true);
				instance.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Runs the main looper until the condition holds or the time is up; returns whether it holds. The looper's
	 * clock moves on with the real one, so delayed work (splash timers, countdowns) runs as on a phone.
	 */
	public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
		long deadline = System.currentTimeMillis() + timeoutMs;
		long last = System.currentTimeMillis();
		while (true) {
			long now = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(10, now - last)));
			last = now;
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > deadline) {
				return false;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
	}

	/** Lets the main looper run for the given time (replies and posted work arrive meanwhile). */
	public static void settle(long ms) {
		waitFor(() -> false, ms);
	}

	/** Starts an activity as the system would and brings it to the resumed state. */
	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
		return controller.setup().get();
	}

	/** The activity that the given one started last, launched; null when it started none. */
	public static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			return null;
		}
		try {
			Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			return launch(cls, next);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The texts of the visible text views of an activity, in layout order. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	/** The texts of the dialog shown last (title, message, buttons), empty when none is showing. */
	public static List<String> dialogTexts() {
		List<String> out = new ArrayList<String>();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
			collect(dialog.getWindow().getDecorView(), out);
		}
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				out.add(text.toString());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
