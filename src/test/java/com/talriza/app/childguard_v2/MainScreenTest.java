/*
 * Robolectric tests that log in through Flows.login and drive MainActivity: the position tab,
 * switching watches, the phone's own position, the walking route, calling the watch, school gate
 * records, the bottom tabs, the push alias and upgrade check, and leaving when the watch list
 * fails. Each test starts from Screen.reset(), so edits to the server's store made before login
 * decide what the app fetches. The app answers asynchronously, so helpers either poll a condition
 * with Screen.waitFor and a timeout or let replies land with Screen.settle. count tallies the
 * request paths the server recorded, which lets a test prove that exactly one more request went
 * out.
 */
package com.talriza.app.childguard_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.app.childguard_v2.bean.Menjin;
import com.talriza.app.childguard_v2.fragment.DynamicFragment;
import com.talriza.app.childguard_v2.fragment.MapFragment;
import com.talriza.app.childguard_v2.fragment.MoreFragment;
import com.talriza.app.childguard_v2.fragment.TrackFragment;
import com.talriza.app.childguard_v2.fragment.ZoneListFragment;
import com.talriza.app.childguard_v2.net.CommMethod;
import com.talriza.app.childguard_v2.net.CoordinateUtils;
import com.talriza.childguard.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.host.Screen;
import stub.server.Store;

/** The main screen and its position tab (watch list, positions, route, call, school gate records, tabs). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Devices of watch 101 and watch 102. Reporting on IMEI_102 shows up once watch 102 is chosen,
	 * and reporting on IMEI_101 shows up on the first watch.
	 */
	static final String IMEI_101 = "861234560000011", IMEI_102 = "861234560000022";

	/**
	 * Runs before every test so that store edits and recorded calls from one test never reach the
	 * next.
	 */
	@Before
	public void freshServer() {
		Screen.reset();
	}

	/** Logs in as 13800000001 (watches 王小明, 王小红, 王小刚) and waits until the first watch's position shows. */
	private static MainActivity login() {
		MainActivity main = (MainActivity) Flows.login("13800000001", "123456");
		// MapFragment.instance is static and may still belong to an earlier activity, so the wait
		// also ties it to this main and needs at least one loaded position.
		assertTrue(Screen.waitFor(() -> MapFragment.instance.getActivity() == main && !MapFragment.instance.usermapsByPosition.isEmpty(), 5000));
		return main;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String str(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * Gives the drawable resource id the avatar was built from, so tests can compare it with
	 * R.drawable values directly.
	 */
	private static int avatarRes(MainActivity main) {
		return shadowOf(main.memberAvatar.getDrawable()).getCreatedFromResId();
	}

	/** The marker on the shown part of the position tab's map at this place (null when none). */
	private static Marker markerAt(LatLng p) {
		// Only markers on the visible part of the map are searched. A marker matches when both
		// latitude and longitude are within 1e-6 degrees, and the first match is returned.
		for (Marker m : MapFragment.instance.map.getMapScreenMarkers())
			if (Math.abs(m.getPosition().latitude - p.latitude) < 1e-6 && Math.abs(m.getPosition().longitude - p.longitude) < 1e-6)
				return m;
		return null;
	}

	private static int count(String call) {
		int n = 0;
		// Calls are compared as whole strings, so only exact request paths are counted.
		for (String c : Screen.server().calls())
			n += c.equals(call) ? 1 : 0;
		return n;
	}

	/** Taps the title bar's avatar, waits for the watch list and chooses the watch at this place. */
	private static void chooseWatch(MainActivity main, int position) {
		main.titleBar.vipImage.performClick();
		// Waits for exactly three rows, the three watches of this account, so this helper only
		// suits that login.
		assertTrue(Screen.waitFor(() -> main.memberList.getAdapter() != null && main.memberList.getAdapter().getCount() == 3, 5000));
		// No row view is passed; the position doubles as the item id.
		main.memberList.performItemClick(null, position, position);
		Screen.settle(300);
	}

	/** The phone's network provider reports this GPS position. */
	private static void phoneAt(double lat, double lng) {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		// The shadow hands the fix to whatever location listeners are registered, so the app must
		// have asked for updates before this call.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		Screen.settle(300);
	}

	@Test
	public void loginOpensPositionTabOnTheFirstWatch() {
		// the account's first watch is the girl 王小红 here (bindings listed in that order)
		List<Store.Binding> bindings = Screen.server().store().bindings;
		// Moves the first binding to the end, so the account's second watch becomes its first and
		// login opens on it.
		bindings.add(bindings.remove(0));
		MainActivity main = login();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_map) instanceof MapFragment);
		assertEquals(str(R.string.app_weizhi), main.titleBar.titleText.getText().toString());
		assertEquals("王小红", AppHolder.getInstance().getMember().getXingming());
		assertEquals(R.drawable.img_huiyuan_girl, avatarRes(main));
		assertFalse(main.isFinishing());
	}

	@Test
	public void watchListSwitchesTheCurrentWatch() {
		// Reported before login so that the position is already stored when the app asks for it.
		Screen.server().reportPosition(IMEI_102, 36.0785, 120.4210, true, "青岛市崂山区海尔路12号");
		MainActivity main = login();
		main.titleBar.vipImage.performClick();
		assertTrue(Screen.waitFor(() -> main.memberList.getAdapter() != null && main.memberList.getAdapter().getCount() == 3, 5000));
		Screen.settle(200);
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_huiyuan).getVisibility());
		assertTrue(Screen.texts(main).containsAll(List.of("王小明", "王小红", "王小刚")));
		View first = main.memberList.getAdapter().getView(0, null, main.memberList);
		assertEquals(main.getResources().getColor(R.color.theme_green_select), ((ColorDrawable) first.getBackground()).getColor());
		// Baseline taken before switching, so the check below shows that switching triggers
		// exactly one new last-position request.
		int located = count("childmap/lastmapgps");

		// Row 1 is watch 102, as the member id check below confirms.
		main.memberList.performItemClick(null, 1, 1);
		assertEquals(102, AppHolder.getInstance().getMember().getUserhuiyuanid());
		assertEquals(R.drawable.img_huiyuan_girl, avatarRes(main));
		assertEquals(View.GONE, main.findViewById(R.id.ll_huiyuan).getVisibility());
		assertTrue(Screen.waitFor(() -> "青岛市崂山区海尔路12号".equals(text(main, R.id.tv_location)), 5000));
		assertEquals(located + 1, count("childmap/lastmapgps"));
		// The school check button is visible on the first watch but hidden on this one.
		assertEquals(View.GONE, main.findViewById(R.id.btn_school_check).getVisibility());

		// The avatar toggles the watch list: one tap shows it, the next hides it.
		main.titleBar.vipImage.performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_huiyuan).getVisibility());
		main.titleBar.vipImage.performClick();
		assertEquals(View.GONE, main.findViewById(R.id.ll_huiyuan).getVisibility());
	}

	@Test
	public void positionTabShowsTheWatchLastPosition() {
		Screen.server().reportPosition(IMEI_101, 36.0700, 120.3900, false, "青岛市市南区江西路8号");
		// Removes every stored position of watch 102, so choosing that watch later brings up the
		// no-position dialog.
		Screen.server().store().positions.removeIf(g -> g.huiyuanid == 102);
		MainActivity main = login();
		assertEquals("青岛市市南区江西路8号", text(main, R.id.tv_location));
		// The newest stored entry is the one reported above; the time row must show its riqi
		// formatted by CommMethod.formatTimestamp.
		Store.Gps last = Screen.server().store().positions.get(Screen.server().store().positions.size() - 1);
		assertEquals(CommMethod.formatTimestamp(last.riqi), text(main, R.id.tv_time));
		Marker marker = markerAt(new LatLng(36.0700, 120.3900));
		assertNotNull(marker);
		assertTrue(marker.isInfoWindowShown());
		assertTrue(Screen.texts(main).containsAll(List.of("青岛市市南区江西路8号", CommMethod.formatTimestamp(last.riqi), str(R.string.txgpsding))));

		// the watch reports again (a base-station fix); the locate button asks for it
		Screen.server().reportPosition(IMEI_101, 36.0750, 120.3950, true, "青岛市市南区香港中路附近");
		main.findViewById(R.id.btn_location_imei).performClick();
		assertTrue(Screen.waitFor(() -> "青岛市市南区香港中路附近".equals(text(main, R.id.tv_location)), 5000));
		assertNotNull(markerAt(new LatLng(36.0750, 120.3950)));
		assertTrue(Screen.texts(main).contains(str(R.string.txjizhanding)));

		// a watch that has reported no position yet
		chooseWatch(main, 1);
		assertTrue(Screen.waitFor(() -> Screen.dialogTexts().contains("暂无该设备的定位信息"), 5000));
		assertEquals(str(R.string.txNoGps), text(main, R.id.tv_location));
	}

	@Test
	public void positionWithoutMapCoordinatesIsConvertedFromGps() {
		Screen.server().reportPosition(IMEI_101, 36.0700, 120.3900, false, "");
		Store.Gps last = Screen.server().store().positions.get(Screen.server().store().positions.size() - 1);
		// Blanking the map coordinates forces the app to convert the raw lat/lng itself.
		last.googlepx = "";
		last.googlepy = "";
		MainActivity main = login();
		// The expected marker place comes from the same converter the app uses, applied to the
		// stored raw values.
		LatLng converted = CoordinateUtils.gpsToAmapLatLng(Double.parseDouble(last.lat), Double.parseDouble(last.lng));
		assertNotNull(markerAt(converted));
		// The address was reported empty, so the no-GPS text fills the location row.
		assertEquals(str(R.string.txNoGps), text(main, R.id.tv_location));
	}

	@Test
	public void myPositionButtonShowsThePhonePosition() {
		Screen.server().reportPosition(IMEI_101, 36.0700, 120.3900, false, "青岛市市南区江西路8号");
		MainActivity main = login();
		// The button is clicked before the fix is simulated, so a location request is already
		// waiting when the fix arrives.
		main.findViewById(R.id.btn_location_user).performClick();
		phoneAt(36.0682, 120.3827);
		assertNotNull(markerAt(CoordinateUtils.gpsToAmapLatLng(36.0682, 120.3827)));
		// The title bar progress hides once the fix has been handled.
		assertEquals(View.GONE, main.titleBar.progressBar.getVisibility());
	}

	@Test
	public void routeButtonsDrawTheWalkFromPhoneToWatch() {
		Screen.server().reportPosition(IMEI_101, 36.0700, 120.3900, false, "青岛市市南区江西路8号");
		MainActivity main = login();
		// The phone's GPS fix is converted to map coordinates, while the watch marker sits at the
		// reported numbers as they are.
		LatLng phone = CoordinateUtils.gpsToAmapLatLng(36.0682, 120.3827);
		LatLng watch = new LatLng(36.0700, 120.3900);
		main.findViewById(R.id.btn_nav).performClick();
		phoneAt(36.0682, 120.3827);
		// The phone marker is titled as the start (起点) and the watch marker as the end (终点).
		assertTrue(Screen.waitFor(() -> markerAt(phone) != null && "起点".equals(markerAt(phone).getTitle()), 3000));
		assertEquals("终点", markerAt(watch).getTitle());

		// locating the watch again takes the route off; the other route button draws it again
		main.findViewById(R.id.btn_location_imei).performClick();
		// Once the route is cleared, the phone marker is gone and the watch marker keeps an empty
		// title.
		assertTrue(Screen.waitFor(() -> markerAt(phone) == null && markerAt(watch) != null && markerAt(watch).getTitle().isEmpty(), 5000));
		main.findViewById(R.id.btn_navigation).performClick();
		assertTrue(Screen.waitFor(() -> markerAt(phone) != null && "起点".equals(markerAt(phone).getTitle()), 3000));
	}

	@Test
	public void callButtonDialsTheWatchNumber() {
		// Clears the phone number of watch 102, so calling after switching to it must fail.
		Screen.server().store().watches.stream().filter(w -> w.huiyuanid == 102).findFirst().get().dianhua = "";
		MainActivity main = login();
		main.findViewById(R.id.btn_call).performClick();
		Screen.settle(100);
		// The dialog shows the first watch's number, then the call and cancel labels.
		assertEquals(List.of("13900000011", str(R.string.txhujiao), str(R.string.txquxiao)), Screen.dialogTexts());
		// The neutral button is the call action.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		Screen.settle(100);
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000011", call.getDataString());

		chooseWatch(main, 1);
		main.findViewById(R.id.btn_call).performClick();
		assertEquals(str(R.string.txphoneerror), ShadowToast.getTextOfLatestToast());
		// With no number only the error toast appears, and no dialer is started.
		assertTrue(shadowOf(main).getNextStartedActivity() == null);
	}

	@Test
	public void schoolCheckListsGateRecordsAndPages() {
		MainActivity main = login();
		View button = main.findViewById(R.id.btn_school_check);
		// This first watch offers the school check, unlike watch 102.
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		SchoolCheckActivity school = (SchoolCheckActivity) Screen.follow(main);
		ListView list = (ListView) school.findViewById(R.id.lstData);
		View pull = school.findViewById(R.id.pullToRefreshView);
		// The first page holds 10 records.
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 10, 5000));
		Screen.settle(200);
		assertTrue(Screen.texts(school).containsAll(List.of(str(R.string.app_school), str(R.string.txlixiao), "青岛第一小学东门")));

		// pull up at the list's end: the records after the last one shown (id 3)
		list.setSelection(9);
		Screen.settle(200);
		// A negative distance drags upward and loads the next page.
		Flows.drag(pull, -600);
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 12, 5000));
		// The records appear newest first. The first page holds ids 12 down to 3 and the next
		// brings 2 and 1, so there are 12 rows and row 11 has id "1".
		assertEquals("1", ((Menjin) list.getAdapter().getItem(11)).getMenjinid());

		// pull down at its top: the first page again
		list.setSelection(0);
		Screen.settle(200);
		// Baseline before the pull-down, so the test can show that exactly one more list request
		// was sent.
		int loads = count("childmap/getdxlist");
		Flows.drag(pull, 600);
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 10, 5000));
		assertEquals(loads + 1, count("childmap/getdxlist"));
		assertEquals("12", ((Menjin) list.getAdapter().getItem(0)).getMenjinid());

		// no records: the list goes
		Screen.server().store().menjin.clear();
		school.findViewById(R.id.tvReloadData).performClick();
		assertTrue(Screen.waitFor(() -> pull.getVisibility() == View.GONE, 5000));
	}

	@Test
	public void bottomTabsSwitchAndBackTwiceLeaves() {
		MainActivity main = login();
		// tabs, shown and titles are parallel arrays read at the same index. The loop ends on the
		// map tab, so the back presses below start from the position tab.
		int[] tabs = { R.id.rbt_track, R.id.rbt_dynamic, R.id.rbt_zone, R.id.rbt_more, R.id.rbt_map };
		Class<?>[] shown = { TrackFragment.class, DynamicFragment.class, ZoneListFragment.class, MoreFragment.class, MapFragment.class };
		int[] titles = { R.string.app_track, R.string.app_dynamic, R.string.app_zone, R.string.app_more, R.string.app_weizhi };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			Screen.settle(300);
			assertEquals(shown[i], main.getSupportFragmentManager().findFragmentById(R.id.fl_map).getClass());
			assertEquals(str(titles[i]), main.titleBar.titleText.getText().toString());
		}

		// The first back press only shows the press-again toast.
		main.onBackPressed();
		assertEquals(str(R.string.txfahui), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// Waiting 2100 ms lets that first press lapse, so the next press only shows the toast
		// again, and only the press right after it finishes the activity.
		Screen.settle(2100);
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void loginRegistersPushAliasAndChecksVersion() {
		// The alias field is static, so it is cleared first to prove that this login sets it.
		JPushInterface.alias = null;
		// A newer version on the server makes the app offer an upgrade after login.
		Screen.server().setLatestVersion(2, "2.0");
		login();
		assertEquals("1", JPushInterface.alias);
		assertTrue(Screen.waitFor(() -> Screen.dialogTexts().contains(str(R.string.tishi_shengji)), 5000));
	}

	@Test
	public void failedWatchListLeavesTheMainScreen() {
		// the account lost its watches: the add-watch screen
		MainActivity main = login();
		// Removes every binding of user 1 after login; tapping the avatar fetches the watch list
		// again and finds it empty.
		Screen.server().store().bindings.removeIf(b -> b.yonghuid == 1);
		main.titleBar.vipImage.performClick();
		assertTrue(Screen.waitFor(main::isFinishing, 5000));
		assertEquals(AddEquipmentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// the login has expired: the phone-number screen
		Screen.server().reset();
		MainActivity again = login();
		// Once the stored token changes, the app's next request carries a token the server no
		// longer accepts.
		Screen.server().store().users.get(0).token = "expired";
		again.titleBar.vipImage.performClick();
		assertTrue(Screen.waitFor(again::isFinishing, 5000));
		assertEquals(RegisterActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	/** A pull-down whose load fails stops the refresh header. */
	@Test
	public void schoolCheckPullDownThatFailsStopsTheRefresh() {
		MainActivity main = login();
		main.findViewById(R.id.btn_school_check).performClick();
		SchoolCheckActivity school = (SchoolCheckActivity) Screen.follow(main);
		ListView list = (ListView) school.findViewById(R.id.lstData);
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 10, 5000));
		Screen.settle(200);
		Screen.server().store().menjin = null; // the stand-in then fails with a server error
		Flows.drag(school.findViewById(R.id.pullToRefreshView), 600);
		assertTrue(Screen.waitFor(() -> Screen.dialogTexts().contains(str(R.string.server_error)), 5000));
		// After the failed load, the refresh header's text is no longer shown.
		assertFalse(Screen.texts(school).contains("正在刷新..."));
	}
}
