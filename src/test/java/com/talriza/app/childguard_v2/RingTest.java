/*
 * Robolectric tests for the zone alarm records screen and its map view. openRecords logs in, opens
 * the zone tab and presses the user button to reach the current watch's RingActivity, storing
 * MainActivity in main for later steps. The expected rows are built from the server store's
 * positions for watch 101, sorted by ms newest first and filtered by zhuangtai. They are compared
 * with rows read back from the ListView's adapter. The map tests open RingLocActivity from a row
 * and check its markers map, icon and info window.
 */
package com.talriza.app.childguard_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.talriza.app.childguard_v2.bean.mapgps;
import com.talriza.app.childguard_v2.net.CommMethod;
import com.talriza.childguard.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.host.Screen;
import stub.server.Store;

/** The zone alarm records (all / left a safe zone / in a danger zone, paged) and one record on a map. */
@RunWith(RobolectricTestRunner.class)
public class RingTest {

	@Before
	public void freshServer() {
		Screen.reset();
	}

	/**
	 * Set by openRecords. recordsOfCurrentWatch and the member switch in the map test both use it,
	 * so openRecords must run first.
	 */
	private MainActivity main;

	/** Logs in, opens the zone tab and its left title button: the records screen of the current watch. */
	private RingActivity openRecords() {
		main = (MainActivity) Flows.login("13800000001", "123456");
		main.findViewById(R.id.rbt_zone).performClick();
		Screen.settle(300);
		return recordsOfCurrentWatch();
	}

	private RingActivity recordsOfCurrentWatch() {
		main.findViewById(R.id.imgbtn_user).performClick();
		RingActivity ring = (RingActivity) Screen.follow(main);
		// A non-null adapter is the sign that the first page has arrived.
		assertTrue(Screen.waitFor(() -> list(ring).getAdapter() != null, 5000));
		return ring;
	}

	private static ListView list(RingActivity ring) {
		return (ListView) ring.findViewById(R.id.lstData);
	}

	/**
	 * Builds every row from the adapter with a null convertView, so rows off screen are included.
	 * If the list has no adapter yet, the result is empty.
	 */
	private static List<String> rows(RingActivity ring, int id) {
		ListView list = list(ring);
		List<String> out = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
		return out;
	}

	/** The addresses of watch 101's records in the given zone state (null = all), newest first. */
	private static List<String> records(String state) {
		// Copies the store's list so removeIf and sort do not change server data. A null state
		// keeps records in every zone state.
		List<Store.Gps> all = new ArrayList<>(Screen.server().store().positions);
		all.removeIf(g -> g.huiyuanid != 101);
		all.sort(Comparator.comparingLong((Store.Gps g) -> g.ms).reversed());
		List<String> out = new ArrayList<>();
		for (Store.Gps g : all)
			if (state == null || state.equals(g.zhuangtai))
				out.add(g.address);
		return out;
	}

	/**
	 * A down and up event 50 ms apart at the same point make one tap on the view.
	 */
	private static void tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		Screen.settle(300);
	}

	private static int icon(ImageButton button) {
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void recordsListNewestFirstAndPageByTheLastId() {
		RingActivity ring = openRecords();
		assertEquals(ring.getString(R.string.app_Ring), ((TextView) ring.findViewById(R.id.tv_title)).getText().toString());
		List<String> all = records(null);
		// Watch 101 has 11 records and a page holds 10. The first load therefore shows the 10
		// newest.
		assertEquals(11, all.size());
		assertEquals(all.subList(0, 10), rows(ring, R.id.tv_ring_loc));

		View pull = ring.findViewById(R.id.pullToRefreshView);
		// Selecting the last row lets the upward drag load the next page, which adds the 11th
		// record. A second pull from row 10 finds nothing more, shows the txnomoremenber toast and
		// keeps 11 rows.
		list(ring).setSelection(9);
		Screen.settle(200);
		Flows.drag(pull, -400);
		assertTrue(Screen.waitFor(() -> list(ring).getAdapter().getCount() == 11, 5000));
		assertEquals(all, rows(ring, R.id.tv_ring_loc));
		list(ring).setSelection(10);
		Screen.settle(200);
		Flows.drag(pull, -400);
		assertTrue(Screen.waitFor(() -> ring.getString(R.string.txnomoremenber).equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertEquals(11, list(ring).getAdapter().getCount());

		// Pulling down from the top reloads only the first page, dropping the list back to 10
		// rows.
		list(ring).setSelection(0);
		Screen.settle(200);
		Flows.drag(pull, 400);
		assertTrue(Screen.waitFor(() -> list(ring).getAdapter().getCount() == 10, 5000));
		assertEquals(all.subList(0, 10), rows(ring, R.id.tv_ring_loc));
	}

	@Test
	public void filterSwitchesToTheSafeZoneAndDangerZoneLists() {
		RingActivity ring = openRecords();
		ImageButton filter = (ImageButton) ring.findViewById(R.id.imbtn_right);
		View group = ring.findViewById(R.id.rgp_zone_ring);
		assertTrue(filter.isShown());
		// The right button shows topbt_down while the zone group is hidden and topbt_up while it
		// is shown.
		assertEquals(R.drawable.topbt_down, icon(filter));
		assertFalse(group.isShown());
		filter.performClick();
		assertTrue(group.isShown());
		assertEquals(R.drawable.topbt_up, icon(filter));

		ring.findViewById(R.id.rbt_zone_outsafe).performClick();
		// State 1 records are the ones that left a safe zone. There are two of them, and their
		// text is drawn in the oranges colour.
		List<String> out = records("1");
		assertEquals(2, out.size());
		assertTrue(Screen.waitFor(() -> out.equals(rows(ring, R.id.tv_ring_loc)), 5000));
		View row = list(ring).getAdapter().getView(0, null, list(ring));
		assertEquals(ring.getResources().getColor(R.color.oranges), ((TextView) row.findViewById(R.id.tv_ring_loc)).getCurrentTextColor());

		// a quick change of mind: the answer of the list left is dropped
		ring.findViewById(R.id.rbt_zone_all).performClick();
		ring.findViewById(R.id.rbt_zone_indanger).performClick();
		assertEquals(List.of("青岛市崂山区水库附近"), records("2"));
		// Switching to all and then straight to danger must end on the danger list. After waiting
		// an extra 500 ms, the list must still match, so the later reply for all did not replace
		// it.
		assertTrue(Screen.waitFor(() -> records("2").equals(rows(ring, R.id.tv_ring_loc)), 5000));
		Screen.settle(500);
		assertEquals(records("2"), rows(ring, R.id.tv_ring_loc));
		row = list(ring).getAdapter().getView(0, null, list(ring));
		// Danger rows are drawn in opaque red. With one danger record, an upward pull finds no
		// more.
		assertEquals(0xffff0000, ((TextView) row.findViewById(R.id.tv_ring_loc)).getCurrentTextColor());
		Flows.drag(ring.findViewById(R.id.pullToRefreshView), -400);
		assertTrue(Screen.waitFor(() -> ring.getString(R.string.txnomoremenber).equals(ShadowToast.getTextOfLatestToast()), 5000));

		filter.performClick();
		assertFalse(group.isShown());
		assertEquals(R.drawable.topbt_down, icon(filter));
	}

	/** Taps the first record and checks its map: one marker where it was, the child's icon, its window on a tap. */
	private static void firstRecordOnMap(RingActivity ring, int huiyuanid, int iconRes) {
		list(ring).performItemClick(null, 0, 0);
		RingLocActivity loc = (RingLocActivity) Screen.follow(ring);
		Screen.settle(500);
		// The row at index 0 is the watch's newest record, found by largest ms. googlepy is read
		// as latitude and googlepx as longitude.
		Store.Gps newest = Screen.server().store().positions.stream().filter(g -> g.huiyuanid == huiyuanid)
				.max(Comparator.comparingLong((Store.Gps g) -> g.ms)).get();
		LatLng at = new LatLng(Double.parseDouble(newest.googlepy), Double.parseDouble(newest.googlepx));
		// markers is keyed by LatLng and must hold exactly one entry, at the record's position.
		assertEquals(List.of(at), new ArrayList<>(loc.markers.keySet()));
		Bitmap shown = loc.markers.get(at).getIcons().get(0).getBitmap();
		assertTrue(shown.sameAs(BitmapFactory.decodeResource(loc.getResources(), iconRes)));
		// The address is not shown until the marker is tapped. The tap lands 5 px above the
		// marker's projected screen point.
		assertFalse(Screen.texts(loc).contains(newest.address));
		Point p = loc.aMap.getProjection().toScreenLocation(at);
		tap(loc.mapView, p.x, p.y - 5);
		// The info window shows the address, the formatted time and how the fix was made. It uses
		// txgpsding when lpszuhao is empty and txjizhanding otherwise.
		assertTrue(Screen.texts(loc).containsAll(List.of(newest.address, CommMethod.formatTimestamp(newest.riqi),
				loc.getString(newest.lpszuhao.isEmpty() ? R.string.txgpsding : R.string.txjizhanding))));
	}

	@Test
	public void tappingARecordShowsItOnAMapWithTheChildIcon() {
		RingActivity ring = openRecords();
		firstRecordOnMap(ring, 101, R.drawable.icon_boy);

		// The member list must hold three watches. Picking row 1 makes watch 102 current, and its
		// newest record must use the girl icon.
		main.titleBar.vipImage.performClick();
		assertTrue(Screen.waitFor(() -> main.memberList.getAdapter() != null && main.memberList.getAdapter().getCount() == 3, 5000));
		main.memberList.performItemClick(null, 1, 1);
		Screen.settle(300);
		RingActivity girls = recordsOfCurrentWatch();
		firstRecordOnMap(girls, 102, R.drawable.icon_girl);
	}

	@Test
	public void aRowReusedForAPlainRecordLosesTheAlarmColour() {
		ListView list = list(openRecords());
		List<String> states = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			states.add(((mapgps) list.getAdapter().getItem(i)).getZhuangtai());
		// A danger row's view is passed back as the convertView for a row in state 0. Its text
		// must return to map_text_dark, so a reused row does not keep the alarm colour.
		View row = list.getAdapter().getView(states.indexOf("2"), null, list);
		row = list.getAdapter().getView(states.indexOf("0"), row, list);
		assertEquals(list.getResources().getColor(R.color.map_text_dark),
				((TextView) row.findViewById(R.id.tv_ring_loc)).getCurrentTextColor());
	}
}
