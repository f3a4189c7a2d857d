/*
 * Checks three screens outside the login and binding flows: the demo map activity with its
 * shrinking circle, markers and location layer; the first screen hosting EmptyFragment; and the
 * app's default uncaught-exception handler. Each test starts from Screen.reset and launches its
 * activity directly. The map test swaps in a recording CircleFadeHandler before any circle step is
 * read. The crash test wraps the handler call in a SecurityManager whose exit check throws, so the
 * JVM keeps running.
 */
package com.talriza.app.childguard_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Message;
import android.view.KeyEvent;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.talriza.app.childguard_v2.fragment.EmptyFragment;
import com.talriza.childguard.R;

import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.host.Screen;

/** The demo map screen, the empty host screen and the crash handler. */
@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {

	@Before
	public void cleanStart() {
		Screen.reset();
	}

	@Test
	public void testMapShowsTenMarkersAFadingCircleAndMyPosition() {
		// Location permissions are granted before launch, so the map's location layer can start
		// with the activity.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		MyTestMapActivity activity = Screen.launch(MyTestMapActivity.class, null);
		AMap map = ((MapView) activity.findViewById(R.id.map)).getMap();

		// the circle shrinks by 50 m a step while its fill colour alternates
		final List<double[]> steps = new ArrayList<double[]>();
		// The override records each step's radius and fill colour, then lets CircleFadeHandler's
		// own handling run, so the animation carries on as usual.
		activity.handler = new CircleFadeHandler(activity) {
			@Override
			public void handleMessage(Message msg) {
				Circle circle = (Circle) msg.obj;
				steps.add(new double[] { circle.getRadius(), circle.getFillColor() });
				super.handleMessage(msg);
			}
		};
		Screen.waitFor(() -> steps.size() >= 3, 5000);
		// Three steps are enough to check the rule. The radius falls by 50 each step (r, r-50,
		// r-100), and the colour alternates between the two fills, so consecutive steps differ.
		assertEquals(steps.get(0)[0] - 50, steps.get(1)[0], 0.01);
		assertEquals(steps.get(1)[0] - 50, steps.get(2)[0], 0.01);
		assertTrue(steps.get(1)[1] != steps.get(2)[1]);
		assertTrue(steps.get(1)[1] == Color.parseColor("#eeffffff") || steps.get(1)[1] == Color.parseColor("#ee3e3e3e"));

		// zoomed out, all ten markers are on the map; showing a marker's info window toggles
		map.moveCamera(CameraUpdateFactory.zoomTo(4));
		Screen.settle(200);
		List<Marker> markers = map.getMapScreenMarkers();
		assertEquals(10, markers.size());
		Marker marker = markers.get(0);
		marker.showInfoWindow();
		Screen.settle(200);
		assertTrue(marker.isInfoWindowShown());
		// The marker's object is its info view, whose tv01 text is checked.
		assertEquals("tv01", ((android.widget.TextView) ((android.view.View) marker.getObject()).findViewById(R.id.tv01)).getText());
		marker.hideInfoWindow();
		assertFalse(marker.isInfoWindowShown());

		// the location layer shows the phone's position from Android's location service
		LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(36.07);
		here.setLongitude(120.38);
		here.setTime(System.currentTimeMillis());
		// Robolectric's LocationManager shadow delivers this fix; the map's location layer must
		// report it within 3000 ms, to within 0.02 degrees.
		shadowOf(lm).simulateLocation(here);
		assertTrue(Screen.waitFor(() -> map.getMyLocation() != null, 3000));
		assertEquals(36.07, map.getMyLocation().getLatitude(), 0.02);
	}

	@Test
	public void firstScreenShowsTheEmptyFragmentAndIgnoresBack() {
		FirstActivity activity = Screen.launch(FirstActivity.class, null);
		Screen.settle(200);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.tabcontent) instanceof EmptyFragment);
		// onKeyDown consumes back, and onBackPressed also leaves the activity running.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertNotNull(activity.getResources().getAnimation(R.anim.new_dync_in_from_right));
	}

	@Test
	public void crashIsCaughtWithItsToastAndLogFile() throws Exception {
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// CrashHandler is already the default handler once the app has started, so it is fetched
		// here rather than created.
		assertTrue(handler instanceof com.talriza.app.childguard_v2.base.CrashHandler);
		File dir = new File(Environment.getExternalStorageDirectory(), "crash");
		SecurityManager previous = System.getSecurityManager();
		// the handler ends the process after logging; keep this JVM
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom in a screen"));
		} catch (SecurityException expected) {
		} finally {
			// The previous manager is restored even if the handler throws something else, so later
			// tests can exit normally.
			System.setSecurityManager(previous);
		}
		File[] logs = dir.listFiles();
		// The handler writes exactly one log file into the crash directory, holding the exception
		// message, device fields such as MODEL= and the app's versionName.
		assertEquals(1, logs.length);
		String log = new String(java.nio.file.Files.readAllBytes(logs[0].toPath()), "UTF-8");
		assertTrue(log.contains("boom in a screen"));
		assertTrue(log.contains("MODEL="));
		assertTrue(log.contains("versionName="));
		// The toast may appear a little later than the file, so the test waits up to 2000 ms
		// before checking that its text is txchucuo.
		Screen.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 2000);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txchucuo), ShadowToast.getTextOfLatestToast());

	}
}
