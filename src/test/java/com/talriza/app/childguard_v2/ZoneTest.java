/*
 * Robolectric tests of the zone tab and ZoneMapActivity, checking list rows, map objects and the
 * zones stored on the server. zoneTab logs in and waits for the list. openEditor follows the
 * editor activity and makes its window visible and focused through onScreen. tapMap, swipeLeft and
 * the search field drive touches and typing. Windows made visible are recorded in SHOWN and hidden
 * after each test. stored reads saved zones back by name.
 */
package com.talriza.app.childguard_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.app.childguard_v2.net.CoordinateUtils;
import com.talriza.childguard.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.host.Screen;
import stub.server.Store;

/** Safe zones — the zone tab's list, delete, add and edit on the map, address search. */
@RunWith(RobolectricTestRunner.class)
public class ZoneTest {
	/**
	 * ARGB circle fills with alpha 0x32. SAFE is the default, and DANGER applies once chb_isan is
	 * ticked.
	 */
	static final int SAFE = 0x32007f00, DANGER = 0x327f0000;

	/** Windows this test put on screen. */
	static final List<ViewRootImpl> SHOWN = new ArrayList<ViewRootImpl>();

	@Before
	public void freshServer() {
		// Runs before each test. Several tests add, change or delete zones.
		Screen.reset();
	}

	/** Takes them off again: the map keeps redrawing a visible window after the test. */
	@After
	public void hideWindows() {
		// Sets each window made visible by onScreen invisible again. The settle lets that take
		// effect.
		for (ViewRootImpl root : SHOWN) {
			root.dispatchAppVisibility(false);
		}
		SHOWN.clear();
		Screen.settle(50);
	}

	/** Logs in and opens the zone tab; waits for its list to load. */
	static MainActivity zoneTab(String phone) {
		MainActivity main = (MainActivity) Flows.login(phone, "123456");
		// Counts the calls so far, so only a jianhuquyu call made after the tap ends the wait. The
		// result is not asserted; the 500 ms settle lets the list draw.
		int calls = Screen.server().calls().size();
		main.findViewById(R.id.rbt_zone).performClick();
		Screen.waitFor(() -> Screen.server().calls().subList(calls, Screen.server().calls().size())
				.contains("childset/jianhuquyu"), 5000);
		Screen.settle(500);
		return main;
	}

	/** The rows of the zone list: "name kind" each, and their colours. */
	static List<String> rows(MainActivity main, List<Integer> colours) {
		ListView list = main.findViewById(R.id.list_zone);
		List<String> out = new ArrayList<String>();
		// Reads only laid-out children, and none while the list is hidden, so an empty list gives
		// []. Colours are added in pairs per row: name, then kind.
		for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
			TextView name = list.getChildAt(i).findViewById(R.id.tv_zone_name);
			TextView kind = list.getChildAt(i).findViewById(R.id.tv_zone_type);
			out.add(name.getText() + " " + kind.getText());
			if (colours != null) {
				colours.add(name.getCurrentTextColor());
				colours.add(kind.getCurrentTextColor());
			}
		}
		return out;
	}

	/** The window manager shows the activity's window and gives it the focus, as on a phone. */
	static <T extends Activity> T onScreen(T activity) {
		// The window is made visible before it gets focus, and it is recorded for hideWindows.
		ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
		root.dispatchAppVisibility(true);
		SHOWN.add(root);
		root.windowFocusChanged(true);
		Screen.settle(100);
		return activity;
	}

	/** Presses the view and lets the activity it starts open. */
	static ZoneMapActivity openEditor(MainActivity main, Runnable press) {
		press.run();
		Screen.settle(100);
		// The cast fails if press started anything other than the zone editor.
		return onScreen((ZoneMapActivity) Screen.follow(main));
	}

	static MotionEvent touch(long t0, long t, int action, float x, float y) {
		return MotionEvent.obtain(t0, t, action, x, y, 0);
	}

	/** Swipes the row left and returns the delete popup it shows (null if none). */
	static PopupWindow swipeLeft(MainActivity main, int row) {
		ListView list = main.findViewById(R.id.list_zone);
		View v = list.getChildAt(row);
		// Starts at 80% of the list width in the row's vertical middle, moves 60 then 120 px left
		// in 20 ms steps, then lifts.
		float x = list.getWidth() * 0.8f, y = v.getTop() + v.getHeight() / 2f;
		long t0 = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(touch(t0, t0, MotionEvent.ACTION_DOWN, x, y));
		list.dispatchTouchEvent(touch(t0, t0 + 20, MotionEvent.ACTION_MOVE, x - 60, y));
		list.dispatchTouchEvent(touch(t0, t0 + 40, MotionEvent.ACTION_MOVE, x - 120, y));
		list.dispatchTouchEvent(touch(t0, t0 + 60, MotionEvent.ACTION_UP, x - 120, y));
		Screen.settle(100);
		// Takes the application's latest popup. It is returned only while showing, so a swipe that
		// opened none yields null.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup != null && popup.isShowing() ? popup : null;
	}

	/** Taps the zone map at the point and returns where on the map that is. */
	static LatLng tapMap(ZoneMapActivity zm, int x, int y) {
		// Read from the projection before touching, so the result is the tapped place even if the
		// map moves afterwards.
		LatLng at = zm.aMap.getProjection().fromScreenLocation(new Point(x, y));
		View map = zm.findViewById(R.id.map);
		long t0 = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(touch(t0, t0, MotionEvent.ACTION_DOWN, x, y));
		// Down and up 50 ms apart at one point form a tap. 500 ms lets the editor place its marker
		// and circle.
		map.dispatchTouchEvent(touch(t0, t0 + 50, MotionEvent.ACTION_UP, x, y));
		Screen.settle(500);
		return at;
	}

	static boolean near(LatLng a, LatLng b) {
		// Within 1e-5 degrees on both axes, which absorbs rounding between map values and stored
		// strings.
		return Math.abs(a.latitude - b.latitude) < 1e-5 && Math.abs(a.longitude - b.longitude) < 1e-5;
	}

	static boolean markerAt(ZoneMapActivity zm, LatLng at) {
		for (Marker m : zm.aMap.getMapScreenMarkers()) {
			if (near(m.getPosition(), at)) {
				return true;
			}
		}
		return false;
	}

	/** Presses Save on the editor and waits for the reply. */
	static void save(ZoneMapActivity zm) {
		zm.zoneEditor.titleBar.rightButton.performClick();
		// The wait ends at once when no loading dialog is open, for example when the editor
		// refuses an incomplete zone.
		Screen.waitFor(() -> zm.zoneEditor.loadingDialog == null, 5000);
		Screen.settle(100);
	}

	/** The editor has closed: the main screen comes back to the front. */
	static void back(MainActivity main) {
		// Pausing and resuming replays the main screen's return to the front. 1000 ms lets the
		// list reload.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		Screen.settle(1000);
	}

	static Store.Zone stored(String name) {
		// Returns the first zone with that mingcheng, or null.
		for (Store.Zone z : Screen.server().store().zones) {
			if (z.mingcheng.equals(name)) {
				return z;
			}
		}
		return null;
	}

	/** Texts of the message dialogs still showing (under a loading dialog, for instance). */
	static List<String> messages() {
		List<String> out = new ArrayList<String>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Counts only dialogs still showing that have an android.R.id.message view. Duplicates
			// stay, so three identical refusals give three entries.
			TextView message = d.isShowing() ? (TextView) d.findViewById(android.R.id.message) : null;
			if (message != null) {
				out.add(message.getText().toString());
			}
		}
		return out;
	}

	/**
	 * Watch 101 has three zones. Both texts of a safe row are theme_green and both of the danger
	 * row are red, giving six colours.
	 */
	@Test
	public void zoneTabListsTheWatchsZonesInTheirColours() {
		MainActivity main = zoneTab("13800000001");
		List<Integer> colours = new ArrayList<Integer>();
		assertEquals(List.of("名称：学校 安全区（开启）", "名称：家 安全区（开启）", "名称：水库 危险区（开启）"), rows(main, colours));
		int green = main.getResources().getColor(R.color.theme_green), red = main.getResources().getColor(R.color.red);
		assertEquals(List.of(green, green, green, green, red, red), colours);
		assertTrue(Screen.texts(main).contains(main.getString(R.string.app_zone)));
	}

	/**
	 * vipImage opens the member list, and the loop keeps the place of huiyuanid 102. Choosing it
	 * reloads the tab with no rows and the txnosetjiankong dialog.
	 */
	@Test
	public void watchWithoutZonesShowsTheEmptyList() {
		MainActivity main = zoneTab("13800000001");
		main.titleBar.vipImage.performClick();
		Screen.waitFor(() -> main.memberAdapter != null && main.memberAdapter.getCount() == 3, 5000);
		List<Member> members = main.memberAdapter.getMembers();
		int second = -1;
		for (int i = 0; i < members.size(); i++) {
			second = members.get(i).getUserhuiyuanid() == 102 ? i : second;
		}
		main.memberList.performItemClick(main.memberList.getChildAt(second), second, 0);
		Screen.settle(1500);
		assertEquals(List.of(), rows(main, null));
		assertTrue(Screen.dialogTexts().contains(main.getString(R.string.txnosetjiankong)));
	}

	/**
	 * Loading as a member shows the admin message. ShadowDialog.reset forgets that dialog, so the
	 * later count covers only add, row tap and delete, one message each. No activity starts, the
	 * store keeps its 4 zones, and no delete call is made.
	 */
	@Test
	public void memberWhoIsNotAdminCannotOpenAddOrDelete() {
		MainActivity main = zoneTab("13800000003");
		String admin = main.getString(R.string.admin);
		assertEquals(3, rows(main, null).size());
		assertTrue(messages().contains(admin));

		ShadowDialog.reset();
		main.titleBar.rightButton.performClick();
		ListView list = main.findViewById(R.id.list_zone);
		list.performItemClick(list.getChildAt(0), 0, 0);
		swipeLeft(main, 1).getContentView().findViewById(R.id.id_item_btn).performClick();
		Screen.settle(500);
		assertEquals(List.of(admin, admin, admin), messages());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(4, Screen.server().store().zones.size());
		assertFalse(Screen.server().calls().contains("childset/deljianhuquyu"));
	}

	/**
	 * Deleting row 1 leaves 2 rows, removes the zone from the store and closes the popup.
	 */
	@Test
	public void swipingARowLeftAndPressingDeleteDeletesTheZone() {
		MainActivity main = zoneTab("13800000001");
		PopupWindow popup = swipeLeft(main, 1);
		TextView button = popup.getContentView().findViewById(R.id.id_item_btn);
		assertTrue(button.isShown());
		button.performClick();
		Screen.waitFor(() -> rows(main, null).size() == 2, 5000);
		assertEquals(List.of("名称：学校 安全区（开启）", "名称：水库 危险区（开启）"), rows(main, null));
		assertNull(stored("家"));
		assertFalse(popup.isShowing());
	}

	/**
	 * The 700 ms settle gives any delayed press time to show. A swipe must not leave the row
	 * pressed.
	 */
	@Test
	public void aSwipedRowIsNotLeftPressed() {
		MainActivity main = zoneTab("13800000001");
		assertTrue(swipeLeft(main, 1) != null);
		Screen.settle(700);
		ListView list = main.findViewById(R.id.list_zone);
		assertFalse(list.getChildAt(1).isPressed());
	}

	/**
	 * Tapping (100, 80) sets the centre and a marker, and the radius bar sets the circle and its
	 * "R：800米" label. The stored zone has py as latitude, px as longitude, banjing 800,
	 * baojingflag 1 from chb_isan, and status 1 from rbt_on.
	 */
	@Test
	public void addAZoneOnTheMap() {
		MainActivity main = zoneTab("13800000001");
		ZoneMapActivity zm = openEditor(main, () -> main.titleBar.rightButton.performClick());
		assertTrue(Screen.texts(zm).contains(zm.getString(R.string.app_newCustody)));

		LatLng centre = tapMap(zm, 100, 80);
		assertTrue(markerAt(zm, centre));
		zm.zoneEditor.radiusBar.setProgress(800);
		Circle circle = zm.zoneEditor.circle;
		assertEquals("R：800米", ((TextView) zm.findViewById(R.id.tv_r)).getText().toString());
		assertEquals(800, circle.getRadius(), 0);
		assertEquals(centre, circle.getCenter());
		assertEquals(SAFE, circle.getFillColor());
		zm.findViewById(R.id.chb_isan).performClick();
		assertEquals(DANGER, circle.getFillColor());
		zm.findViewById(R.id.rbt_on).performClick();
		((TextView) zm.findViewById(R.id.et_zone_name)).setText("公园");
		save(zm);

		assertEquals(zm.getString(R.string.OK), ShadowToast.getTextOfLatestToast());
		assertTrue(zm.isFinishing());
		Store.Zone z = stored("公园");
		assertEquals(101, z.huiyuanid);
		assertEquals(centre.latitude, Double.parseDouble(z.py), 1e-9);
		assertEquals(centre.longitude, Double.parseDouble(z.px), 1e-9);
		assertEquals(List.of(800, 1, 1), List.of(z.banjing, z.baojingflag, z.status));
		// After the main screen returns, the reloaded list shows the new zone as dangerous and on.
		back(main);
		assertTrue(rows(main, null).contains("名称：公园 危险区（开启）"));
	}

	@Test
	public void addressSearchCentresTheZoneOnTheChosenPlace() {
		MainActivity main = zoneTab("13800000001");
		ZoneMapActivity zm = openEditor(main, () -> main.titleBar.rightButton.performClick());
		AutoCompleteTextView search = zm.findViewById(R.id.acsearch);
		search.requestFocus();
		search.setText("青");
		Screen.settle(300);
		search.append("岛");
		Screen.settle(500);
		assertTrue(search.isPopupShowing());
		ListView drop = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
		ListAdapter names = drop.getAdapter();
		int pick = -1;
		for (int i = 0; i < names.getCount(); i++) {
			pick = "栈桥".equals(names.getItem(i)) ? i : pick;
		}
		// The first suggestion is asserted by text. The wanted one is picked at the place the loop
		// found, where the last match wins.
		assertEquals("青岛站", names.getItem(0));
		drop.performItemClick(drop.getChildAt(pick), pick, pick);
		Screen.settle(500);

		LatLng place = new LatLng(36.060890, 120.318640);
		// Picking a suggestion toasts its full address and moves the marker, circle centre and
		// camera to it. Saving without touching the radius stores 500.
		assertEquals("山东省青岛市市南区太平路12号栈桥", ShadowToast.getTextOfLatestToast());
		assertTrue(markerAt(zm, place));
		assertEquals(place, zm.zoneEditor.circle.getCenter());
		assertTrue(near(place, zm.aMap.getCameraPosition().target));
		((TextView) zm.findViewById(R.id.et_zone_name)).setText("栈桥");
		save(zm);
		Store.Zone z = stored("栈桥");
		// banjing + "" makes all three values strings for one list comparison.
		assertEquals(List.of("36.06089", "120.31864", "500"), List.of(z.py, z.px, z.banjing + ""));
	}

	/**
	 * Clearing the field after typing gives the noKeyword toast. A keyword with no matches leaves
	 * the adapter empty and no popup.
	 */
	@Test
	public void addressSearchWithoutAKeywordOrAMatch() {
		MainActivity main = zoneTab("13800000001");
		ZoneMapActivity zm = openEditor(main, () -> main.titleBar.rightButton.performClick());
		AutoCompleteTextView search = zm.findViewById(R.id.acsearch);
		search.requestFocus();
		search.setText("栈");
		Screen.settle(300);
		search.setText("");
		Screen.settle(300);
		assertEquals(zm.getString(R.string.noKeyword), ShadowToast.getTextOfLatestToast());
		search.setText("火");
		Screen.settle(300);
		search.append("星");
		Screen.settle(500);
		assertEquals(0, search.getAdapter().getCount());
		assertFalse(search.isPopupShowing());
	}

	/**
	 * Row 2 is the seeded danger zone 303, on, centred at 36.085,120.405 with radius 300. After
	 * the edit the store still holds 4 zones, and id 303 carries the new name, radius 1200,
	 * baojingflag 0 and status 0. So the save updated the zone rather than adding one.
	 */
	@Test
	public void tappingAZoneOpensItsValuesAndSavesChanges() {
		MainActivity main = zoneTab("13800000001");
		ListView list = main.findViewById(R.id.list_zone);
		ZoneMapActivity zm = openEditor(main, () -> list.performItemClick(list.getChildAt(2), 2, 0));
		LatLng centre = new LatLng(36.085, 120.405);
		Circle circle = zm.zoneEditor.circle;
		assertTrue(Screen.texts(zm).containsAll(List.of(zm.getString(R.string.app_reviseCustody), "水库", "R：300米")));
		assertEquals(300, zm.zoneEditor.radiusBar.getProgress());
		assertEquals(300, circle.getRadius(), 0);
		assertEquals(centre, circle.getCenter());
		assertEquals(DANGER, circle.getFillColor());
		assertTrue(markerAt(zm, centre));
		assertTrue(((RadioButton) zm.findViewById(R.id.rbt_on)).isChecked());

		zm.zoneEditor.radiusBar.setProgress(1200);
		zm.findViewById(R.id.chb_isan).performClick();
		zm.findViewById(R.id.rbt_off).performClick();
		((TextView) zm.findViewById(R.id.et_zone_name)).setText("河边");
		assertEquals(1200, circle.getRadius(), 0);
		assertEquals(SAFE, circle.getFillColor());
		save(zm);

		assertTrue(zm.isFinishing());
		Store.Zone z = stored("河边");
		assertEquals(List.of(303, 1200, 0, 0), List.of(z.jianhuquyuid, z.banjing, z.baojingflag, z.status));
		assertTrue(near(centre, new LatLng(Double.parseDouble(z.py), Double.parseDouble(z.px))));
		assertEquals(4, Screen.server().store().zones.size());
	}

	/**
	 * Location permissions are granted before the editor opens. The map's location button is found
	 * by shape: the loop keeps the last shown control group with exactly one child.
	 */
	@Test
	public void zoneMapShowsWhereThePhoneIs() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		MainActivity main = zoneTab("13800000001");
		ZoneMapActivity zm = openEditor(main, () -> main.titleBar.rightButton.performClick());
		// the map's own location button: the visible control holding one image
		ViewGroup controls = (ViewGroup) ((ViewGroup) zm.findViewById(R.id.map)).getChildAt(0);
		View button = null;
		for (int i = 0; i < controls.getChildCount(); i++) {
			View c = controls.getChildAt(i);
			if (c.isShown() && c instanceof ViewGroup && ((ViewGroup) c).getChildCount() == 1) {
				button = ((ViewGroup) c).getChildAt(0);
			}
		}
		long t0 = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(touch(t0, t0, MotionEvent.ACTION_DOWN, 10, 10));
		button.dispatchTouchEvent(touch(t0, t0 + 50, MotionEvent.ACTION_UP, 10, 10));
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(36.06);
		fix.setLongitude(120.37);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) zm.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		Screen.settle(500);
		// The marker and camera are expected at the simulated location converted by
		// CoordinateUtils.gpsToAmapLatLng, not at the raw coordinates.
		LatLng phone = CoordinateUtils.gpsToAmapLatLng(36.06, 120.37);
		assertTrue(markerAt(zm, phone));
		assertTrue(near(phone, zm.aMap.getCameraPosition().target));
	}

	/**
	 * Each incomplete case gets shezhiwanzheng: a name without a centre, a centre without a name,
	 * and radius 0. The editor stays open, and the store keeps its 4 zones.
	 */
	@Test
	public void saveNeedsACentreANameAndARadius() {
		MainActivity main = zoneTab("13800000001");
		ZoneMapActivity zm = openEditor(main, () -> main.titleBar.rightButton.performClick());
		TextView name = zm.findViewById(R.id.et_zone_name);
		String incomplete = zm.getString(R.string.shezhiwanzheng);
		name.setText("无中心");
		save(zm);
		assertEquals(incomplete, ShadowToast.getTextOfLatestToast());

		tapMap(zm, 100, 80);
		name.setText("");
		save(zm);
		assertEquals(incomplete, ShadowToast.getTextOfLatestToast());

		name.setText("零半径");
		zm.zoneEditor.radiusBar.setProgress(0);
		assertEquals("R：0米", ((TextView) zm.findViewById(R.id.tv_r)).getText().toString());
		save(zm);
		assertEquals(incomplete, ShadowToast.getTextOfLatestToast());
		assertFalse(zm.isFinishing());
		assertEquals(4, Screen.server().store().zones.size());
	}
}
