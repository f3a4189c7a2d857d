/*
 * Robolectric tests of the track tab for watch 101, comparing the markers TrackFragment draws with
 * the positions seeded in the store. openTrackTab logs in and loads today's track, chooseRange and
 * turnTo drive the date dialog, and queryRange chains them for another range. seeded and shown
 * reduce both sides to sets of LatLng so that order is ignored, and marker counts are checked on
 * their own. drawnLines counts playback lines by walking the map objects reflectively.
 */
package com.talriza.app.childguard_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.interfaces.IPolyline;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.talriza.app.childguard_v2.fragment.TrackFragment;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.wheelview.WheelView;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.host.Screen;
import stub.server.Store;

/** The track tab (today's track, another date range, the filter, playback). */
@RunWith(RobolectricTestRunner.class)
public class TrackTest {
	/**
	 * Fixed when the class loads. Both the wheel turning and the seeded daysAgo offsets are
	 * measured from it.
	 */
	private static final LocalDate TODAY = LocalDate.now();

	/**
	 * Set by openTrackTab and read later by toastIs and the tests.
	 */
	private MainActivity main;

	@Before
	public void freshServer() {
		Screen.reset();
	}

	/** Logs in as the admin of watch 101 (the current watch) and opens the track tab. */
	private TrackFragment openTrackTab() {
		main = (MainActivity) Flows.login("13800000001", "123456");
		main.findViewById(R.id.rbt_track).performClick();
		// The wait's result is not asserted. The settle lets the reply be drawn.
		Screen.waitFor(() -> Screen.server().calls().contains("childmap/mapgps"), 5000);
		Screen.settle(500);
		// The track and map tabs share fl_map, so the fragment is fetched again after switching
		// tabs (as at 514) rather than kept.
		return (TrackFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_map);
	}

	/** Watch 101's seeded positions of the given days (0 = today), as map points. */
	private static Set<LatLng> seeded(boolean gpsOnly, int... daysAgo) {
		Set<LatLng> out = new HashSet<>();
		for (Store.Gps g : Screen.server().store().positions)
			for (int d : daysAgo)
				if (g.huiyuanid == 101 && g.daysAgo == d && !(gpsOnly && !g.lpszuhao.isEmpty()))
					out.add(new LatLng(Double.parseDouble(g.googlepy), Double.parseDouble(g.googlepx)));
		return out;
	}

	private static Set<LatLng> shown(TrackFragment f) {
		Set<LatLng> out = new HashSet<>();
		for (Marker m : f.markers)
			out.add(m.getPosition());
		return out;
	}

	private static void click(View root, int id) {
		root.findViewById(id).performClick();
		Screen.settle(300);
	}

	/** Opens the date dialog from the "choose time" text, turns the wheels to the two days and confirms. */
	private static void chooseRange(TrackFragment f, LocalDate start, LocalDate end) {
		f.rootView.findViewById(R.id.tv_choosetime).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		turnTo(dialog.findViewById(R.id.date_start), start);
		turnTo(dialog.findViewById(R.id.date_end), end);
		dialog.findViewById(R.id.btn_sure).performClick();
		Screen.settle(200);
	}

	/** The wheels start on today; each is turned by the difference to the wanted day. */
	private static void turnTo(View picker, LocalDate day) {
		WheelView year = (WheelView) picker.findViewById(R.id.year);
		// The year wheel moves relative to its current item, while month and day are set by index
		// (month index 0 is January, day index 0 the 1st). A day in the previous year moves the
		// year wheel back one place.
		year.setCurrentItem(year.getCurrentItem() + day.getYear() - TODAY.getYear());
		((WheelView) picker.findViewById(R.id.month)).setCurrentItem(day.getMonthValue() - 1);
		((WheelView) picker.findViewById(R.id.day)).setCurrentItem(day.getDayOfMonth() - 1);
	}

	private TrackFragment queryRange(LocalDate start, LocalDate end) {
		TrackFragment f = openTrackTab();
		click(f.rootView, R.id.chb_other);
		chooseRange(f, start, end);
		click(f.rootView, R.id.btn_sure);
		// 700 ms for the range's positions to load and be drawn.
		Screen.settle(700);
		return f;
	}

	/** The lines drawn on the track map (the map keeps them in its overlay layer). */
	private static int drawnLines(TrackFragment f) {
		List<Object> seen = new ArrayList<>();
		return countLines(f.map, seen, 0);
	}

	private static int countLines(Object o, List<Object> seen, int depth) {
		// Stops at null, beyond depth 4, or at an object already visited. seen compares by
		// identity, which ends cycles.
		if (o == null || depth > 4 || seen.stream().anyMatch(s -> s == o))
			return 0;
		seen.add(o);
		// Collections are not walked further; only their direct elements are tested. A list
		// holding two IPolyline counts 2.
		if (o instanceof Collection) {
			int n = 0;
			for (Object e : (Collection<?>) o)
				n += e instanceof IPolyline ? 1 : 0;
			return n;
		}
		// Only the map library's own classes are opened, which keeps the walk out of Android and
		// JDK internals.
		if (!o.getClass().getName().startsWith("com.amap.api."))
			return 0;
		int n = 0;
		// Climbs the class hierarchy, reading each non-static, non-primitive field.
		for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass())
			for (Field field : c.getDeclaredFields())
				if (!field.getType().isPrimitive() && !java.lang.reflect.Modifier.isStatic(field.getModifiers()))
					try {
						field.setAccessible(true);
						n += countLines(field.get(o), seen, depth + 1);
					} catch (ReflectiveOperationException | RuntimeException e) {
						// not readable: holds no lines of ours
					}
		return n;
	}

	private boolean toastIs(int resId) {
		return main.getString(resId).equals(ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Today gives six markers. After today's positions are removed, switching to the map tab and
	 * back reloads the track, which gives the txwuweizhi toast and an empty marker list.
	 */
	@Test
	public void trackTabDrawsTodaysPositionsOrSaysThereAreNone() {
		TrackFragment f = openTrackTab();
		assertTrue(Screen.waitFor(() -> f.markers.size() == 6, 3000));
		assertEquals(seeded(false, 0), shown(f));

		Screen.server().store().positions.removeIf(g -> g.huiyuanid == 101 && g.daysAgo == 0);
		click(main.getWindow().getDecorView(), R.id.rbt_map);
		main.findViewById(R.id.rbt_track).performClick();
		assertTrue(Screen.waitFor(() -> toastIs(R.string.txwuweizhi), 5000));
		TrackFragment empty = (TrackFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_map);
		assertTrue(empty.markers.isEmpty());
	}

	/**
	 * Confirming without a range asks for one. Days 3 to 1 back give five markers from days 1 and
	 * 3, since day 2 is empty. Playback mode then shows the playback bar, filter and split icon,
	 * and hides the date choice and bottom bar.
	 */
	@Test
	public void anotherDateRangeIsLoadedAndOpensPlayback() {
		TrackFragment f = openTrackTab();
		click(f.rootView, R.id.chb_other);
		assertFalse(((CheckBox) f.rootView.findViewById(R.id.chb_today)).isChecked());
		click(f.rootView, R.id.btn_sure);
		assertTrue(Screen.dialogTexts().contains(main.getString(R.string.choose_time)));
		ShadowDialog.getLatestDialog().dismiss();

		chooseRange(f, TODAY.minusDays(3), TODAY.minusDays(1));
		// LocalDate prints as yyyy-MM-dd, with txzhi between the two dates.
		assertEquals(TODAY.minusDays(3) + main.getString(R.string.txzhi) + TODAY.minusDays(1),
				((TextView) f.rootView.findViewById(R.id.tv_choosetime)).getText().toString());
		click(f.rootView, R.id.btn_sure);
		assertTrue(Screen.waitFor(() -> f.markers.size() == 5, 5000));
		assertEquals(seeded(false, 1, 3), shown(f));
		Screen.settle(300);
		assertTrue(f.rootView.findViewById(R.id.rl_playback).isShown());
		assertTrue(f.rootView.findViewById(R.id.shaixuan).isShown());
		assertFalse(f.rootView.findViewById(R.id.ll_choose).isShown());
		assertFalse(main.findViewById(R.id.rg_bottom).isShown());
		assertTrue(main.titleBar.splitIcon.isShown());
	}

	/**
	 * Eight days back to today is refused with txjieshu7, and the dialog stays open. A start after
	 * the end gets txjieshuxiaoyu. Both leave the label on choose_time, while seven days back is
	 * accepted below.
	 */
	@Test
	public void dateRangeRulesAndTooFewPoints() {
		TrackFragment f = openTrackTab();
		click(f.rootView, R.id.chb_other);
		chooseRange(f, TODAY.minusDays(8), TODAY);
		assertTrue(toastIs(R.string.txjieshu7));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		chooseRange(f, TODAY.minusDays(1), TODAY.minusDays(2));
		assertTrue(toastIs(R.string.txjieshuxiaoyu));
		ShadowDialog.getLatestDialog().dismiss();
		assertEquals(main.getString(R.string.choose_time),
				((TextView) f.rootView.findViewById(R.id.tv_choosetime)).getText().toString());

		// a day without positions
		chooseRange(f, TODAY.minusDays(2), TODAY.minusDays(2));
		click(f.rootView, R.id.btn_sure);
		assertTrue(Screen.waitFor(() -> toastIs(R.string.txwuweizhi), 5000));
		assertFalse(f.rootView.findViewById(R.id.rl_playback).isShown());

		// a range of exactly 7 days holding one position only
		Screen.server().store().positions.removeIf(g -> g.huiyuanid == 101 && g.daysAgo < 3);
		// Removing days 0-2 and every position with an lpszuhao leaves the single point that
		// triggers txzhiyouyigedian.
		Screen.server().store().positions.removeIf(g -> g.huiyuanid == 101 && !g.lpszuhao.isEmpty());
		chooseRange(f, TODAY.minusDays(7), TODAY);
		click(f.rootView, R.id.btn_sure);
		assertTrue(Screen.waitFor(() -> Screen.dialogTexts().contains(main.getString(R.string.txzhiyouyigedian)), 5000));
		assertFalse(f.rootView.findViewById(R.id.rl_playback).isShown());
	}

	/**
	 * Today is ticked by default, so confirming shows the filter. Unticking chbJizhan keeps 4 of
	 * today's 6 positions and closes the filter, and img_split opens it again.
	 */
	@Test
	public void filterWithoutBaseStationFixesLeavesTheGpsFixes() {
		TrackFragment f = openTrackTab();
		click(f.rootView, R.id.btn_sure);
		assertTrue(Screen.waitFor(() -> f.rootView.findViewById(R.id.shaixuan).isShown(), 5000));
		assertEquals(6, f.markers.size());
		click(f.rootView, R.id.chbJizhan);
		click(f.rootView, R.id.btn_sureSX);
		assertEquals(seeded(true, 0), shown(f));
		assertEquals(4, f.markers.size());
		assertFalse(f.rootView.findViewById(R.id.shaixuan).isShown());
		click(main.getWindow().getDecorView(), R.id.img_split);
		assertTrue(f.rootView.findViewById(R.id.shaixuan).isShown());
	}

	/**
	 * Yesterday holds three points, so the path has two segments, one line each. Progress steps
	 * from 1 to 2, then the end toast sets it back to 0. Pressing play while running only gives
	 * txzhengzaiguiji. Stop removes the lines but keeps the 3 markers, and close restores the date
	 * choice and bottom bar.
	 */
	@Test
	public void playbackDrawsThePathStepByStepThenStopAndClose() {
		TrackFragment f = queryRange(TODAY.minusDays(1), TODAY.minusDays(1));
		assertTrue(Screen.waitFor(() -> f.rootView.findViewById(R.id.rl_playback).isShown(), 5000));
		ProgressBar progress = (ProgressBar) f.rootView.findViewById(R.id.pb_play);
		click(f.rootView, R.id.btn_play);
		// newest first from the server: the path runs from the oldest point (index 2) to the newest (0)
		assertEquals(1, progress.getProgress());
		assertEquals(1, drawnLines(f));
		assertTrue(Screen.texts(main).contains("青岛市市南区青岛第一小学"));
		click(f.rootView, R.id.btn_play);
		assertTrue(toastIs(R.string.txzhengzaiguiji));
		assertTrue(Screen.waitFor(() -> progress.getProgress() == 2, 10000));
		assertEquals(2, drawnLines(f));
		assertTrue(Screen.waitFor(() -> toastIs(R.string.txguijijieshu), 10000));
		assertEquals(0, progress.getProgress());
		assertTrue(Screen.texts(main).contains("青岛市市南区东海西路12号"));

		click(f.rootView, R.id.btn_stop);
		assertEquals(0, drawnLines(f));
		assertEquals(3, f.markers.size());
		click(f.rootView, R.id.btn_destroy);
		assertFalse(f.rootView.findViewById(R.id.rl_playback).isShown());
		assertTrue(f.rootView.findViewById(R.id.ll_choose).isShown());
		assertTrue(main.findViewById(R.id.rg_bottom).isShown());
		assertFalse(main.titleBar.splitIcon.isShown());
	}
}
