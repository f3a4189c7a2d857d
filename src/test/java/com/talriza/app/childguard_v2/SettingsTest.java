/*
 * Robolectric tests that drive the watch settings screens through the real activities, then check
 * what each screen shows and what reached the server's store. The helpers follow the user's path:
 * settings() picks a watch in the main screen's list and taps the title button, open() taps one
 * menu row and follows the activity it starts, and pickTime and chooseItem work the dialogs. Saved
 * values are read back with watch(), which searches the store by huiyuanid. Member-only cases add
 * a binding with memberOf() before that phone logs in.
 */
package com.talriza.app.childguard_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.wheelview.WheelView;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.host.Screen;
import stub.server.Store;

/** The settings menu, the child's profile, GPS mode and silent periods. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/** Places of the seeded watches in the main screen's watch list of 13800000001 (models 1, 2, 3). */
	static final int MODEL1 = 0, MODEL2 = 1, MODEL3 = 2;

	/**
	 * Runs before each test. The tests write workmode, silent, profile fields and bindings into
	 * the store, so each one depends on Screen.reset to start it from the seeded state.
	 */
	@Before
	public void freshServer() {
		Screen.reset();
	}

	/** Picks the watch at this place of the main screen's watch list and taps the position tab's settings button. */
	static SettingActivity settings(MainActivity main, int watch) {
		// Waits up to 5000 ms for the adapter to exist and hold more than watch entries, so the
		// click below cannot miss. For MODEL3 (2) that means at least three watches. A timeout
		// fails the test.
		assertTrue(Screen.waitFor(() -> main.memberList.getAdapter() != null
				&& main.memberList.getAdapter().getCount() > watch, 5000));
		// No view is passed, and the place serves as both position and id.
		main.memberList.performItemClick(null, watch, watch);
		// The settle lets the selection be handled before the title button opens the settings of
		// the selected watch.
		Screen.settle(200);
		main.titleBar.rightButton.performClick();
		// Screen.follow returns the activity that main started. The cast fails if the tap opened
		// any other screen.
		return (SettingActivity) Screen.follow(main);
	}

	/** Logs in and opens the settings of the watch at this place of the watch list. */
	static SettingActivity settings(String phone, int watch) {
		return settings((MainActivity) Flows.login(phone, "123456"), watch);
	}

	/** Taps a row of the settings menu and returns the screen it opens. */
	static Activity open(SettingActivity menu, int row) {
		// Each call follows what menu itself started, so the same menu can be passed again for the
		// next row, as the first test does.
		menu.findViewById(row).performClick();
		Activity screen = Screen.follow(menu);
		Screen.settle(300);
		return screen;
	}

	/** Waits (bounded) for what a screen shows once its load has arrived. */
	static void loaded(BooleanSupplier shown) {
		// Fails the test if shown is still false after 5000 ms. The extra 100 ms lets the rest of
		// that load reach the views.
		assertTrue(Screen.waitFor(shown, 5000));
		Screen.settle(100);
	}

	/** Makes 13800000003 a member (not admin) of this watch in the stand-in. */
	static void memberOf(int huiyuanid) {
		Store.Binding b = new Store.Binding();
		b.useryhandhyid = 299;
		b.yonghuid = 3;
		b.huiyuanid = huiyuanid;
		b.shouji = "13800000003";
		b.guanxi = "妈妈";
		// Writes straight into the store's bindings, bypassing the app. The GPS test calls it
		// before that phone logs in.
		Screen.server().store().bindings.add(b);
	}

	/** Turns the wheels of the time picker shown last to these places and confirms. */
	static void pickTime(int startHour, int startMinute, int endHour, int endMinute) {
		// Works on the newest recorded dialog, so the time picker must be the last one shown.
		// Wheel indices are set directly: pickTime(8, 0, 18, 0) shows 08:00-18:00 in the GPS test.
		Dialog d = ShadowDialog.getLatestDialog();
		((WheelView) d.findViewById(R.id.wvStartHour)).setCurrentItem(startHour);
		((WheelView) d.findViewById(R.id.wvStartMinutes)).setCurrentItem(startMinute);
		((WheelView) d.findViewById(R.id.wvEndHour)).setCurrentItem(endHour);
		((WheelView) d.findViewById(R.id.wvEndMinutes)).setCurrentItem(endMinute);
		// Confirming runs the screen's own check. A refused period leaves this dialog as the
		// latest one, so the GPS rule test calls pickTime again without reopening it.
		d.findViewById(R.id.btnSure).performClick();
	}

	/** Taps the item with this text in the list dialog shown last. */
	static void chooseItem(String text) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The assertion message prints every label when text is missing. The click goes to the
		// first equal item.
		List<CharSequence> items = Arrays.asList(shadowOf(d).getItems());
		assertTrue(text + " in " + items, items.contains(text));
		shadowOf(d).clickOnItem(items.indexOf(text));
	}

	/** Taps OK in the update offer and returns the SMS the app then starts. */
	static Intent acceptUpdateSms(Activity screen) {
		// The update offer is recognised by the txXiugaiOk text. The positive button is taken from
		// the latest dialog, so the offer must be the newest one.
		assertTrue(Screen.dialogTexts().contains(screen.getString(R.string.txXiugaiOk)));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.settle(100);
		// getNextStartedActivity returns null when nothing was started and removes the intent it
		// returns.
		return shadowOf(screen).getNextStartedActivity();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void touch(View v) {
		// Sends only ACTION_DOWN at (1, 1), with no UP, so it reaches listeners that react on
		// touch-down.
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	static Store.Watch watch(int huiyuanid) {
		// Linear scan. The result is null when no watch has that huiyuanid, and the callers' field
		// reads then throw.
		for (Store.Watch w : Screen.server().store().watches)
			if (w.huiyuanid == huiyuanid)
				return w;
		return null;
	}

	/**
	 * Each model gets its own menu. MODEL1 hides the GPS and SOS rows, MODEL2 shows GPS only, and
	 * MODEL3 shows both. For MODEL3 the family-number row opens RelationActivity instead of
	 * SetQinqinghaoActivity.
	 */
	@Test
	public void menuShowsRowsForTheWatchModelAndOpensEachScreen() {
		MainActivity main = (MainActivity) Flows.login("13800000001", "123456");
		SettingActivity menu = settings(main, MODEL1);
		assertFalse(menu.findViewById(R.id.rl_gps).isShown());
		assertFalse(menu.findViewById(R.id.rl_sos).isShown());
		assertEquals(UserInfoActivity.class, open(menu, R.id.rl_info).getClass());
		assertEquals(SetQinqinghaoActivity.class, open(menu, R.id.rl_qinqinghao).getClass());
		assertEquals(SleepActivity.class, open(menu, R.id.rl_sleep).getClass());
		assertEquals(CallAllowActivity.class, open(menu, R.id.rl_allow).getClass());

		// Calling settings again on the same main screen switches the selected watch.
		menu = settings(main, MODEL2);
		assertTrue(menu.findViewById(R.id.rl_gps).isShown());
		assertFalse(menu.findViewById(R.id.rl_sos).isShown());
		assertEquals(SetGpsActivity.class, open(menu, R.id.rl_gps).getClass());

		menu = settings(main, MODEL3);
		assertTrue(Screen.texts(menu).containsAll(Arrays.asList(menu.getString(R.string.app_GPS), menu.getString(R.string.app_sos))));
		assertEquals(RelationActivity.class, open(menu, R.id.rl_qinqinghao).getClass());
		// The allowed-calls row and the SOS row open the same SosActivity. Only the allowed-calls
		// row passes the extra "SosActivity" = 1.
		Activity allow = open(menu, R.id.rl_allow);
		assertEquals(SosActivity.class, allow.getClass());
		assertEquals(1, allow.getIntent().getIntExtra("SosActivity", 0));
		Activity sos = open(menu, R.id.rl_sos);
		assertEquals(SosActivity.class, sos.getClass());
		assertFalse(sos.getIntent().hasExtra("SosActivity"));
	}

	/**
	 * With no login after the reset there is no current watch. Launching the menu directly gives
	 * the unusualNewLogin toast, and the activity finishes itself.
	 */
	@Test
	public void menuWithoutCurrentWatchShowsItsMessageAndCloses() {
		SettingActivity menu = Screen.launch(SettingActivity.class, null);
		assertEquals(menu.getString(R.string.unusualNewLogin), ShadowToast.getTextOfLatestToast());
		assertTrue(menu.isFinishing());
	}

	/**
	 * The first title-button tap makes the profile editable and turns the button into the save
	 * drawable. The second tap saves: name, sex and SIM number land on watch 101 (MODEL1), and the
	 * relation lands on the first binding.
	 */
	@Test
	public void profileShowsTheWatchAndTheAdminEditsAndSavesIt() {
		UserInfoActivity info = (UserInfoActivity) open(settings("13800000001", MODEL1), R.id.rl_info);
		loaded(() -> Screen.texts(info).containsAll(Arrays.asList("王小明", "8", "男", "爸爸", "13900000011", "安全镯一代",
				"861234560000011")));
		assertFalse(info.nameEdit.isEnabled());

		info.titleBar.rightButton.performClick();
		assertEquals(R.drawable.topbt_save_selector, shadowOf(info.titleBar.rightButton.getBackground()).getCreatedFromResId());
		assertTrue(info.nameEdit.isEnabled());
		info.sexView.performClick();
		chooseItem("女");
		touch(info.relationEdit); // the first touch loads the relations; the second shows them
		// The second touch is sent only after the relations fetched by the first one are in
		// appHolder.
		loaded(() -> !info.appHolder.getDeviceRelations().isEmpty());
		touch(info.relationEdit);
		chooseItem("外婆");
		info.nameEdit.setText("王小花");
		info.phoneEdit.setText("13900000099");
		info.titleBar.rightButton.performClick();
		assertTrue(Screen.waitFor(() -> Screen.dialogTexts().contains(info.getString(R.string.OK)), 5000));

		Store.Watch w = watch(101);
		assertEquals(Arrays.asList("王小花", "女", "13900000099"), Arrays.asList(w.xingming, w.sex, w.dianhua));
		assertEquals("外婆", Screen.server().store().bindings.get(0).guanxi);
		assertTrue(Screen.texts(info).containsAll(Arrays.asList("王小花", "女", "外婆", "13900000099")));
		assertFalse(info.nameEdit.isEnabled());
	}

	/**
	 * An empty SIM number stops the save before any request. The hint dialog appears, the field
	 * stays editable, and the server never logs updateuserbasic.
	 */
	@Test
	public void profileRefusesAnEmptySimNumberAndANonAdminCannotEdit() {
		UserInfoActivity info = (UserInfoActivity) open(settings("13800000001", MODEL1), R.id.rl_info);
		loaded(() -> Screen.texts(info).contains("13900000011"));
		info.titleBar.rightButton.performClick();
		info.phoneEdit.setText("");
		info.titleBar.rightButton.performClick();
		Screen.settle(300);
		assertTrue(Screen.dialogTexts().contains(info.getString(R.string.imeiphone_hint)));
		assertTrue(info.phoneEdit.isEnabled());
		assertFalse(Screen.server().calls().contains("childset/updateuserbasic"));

		// As a member, the profile shows the admin message first, then loads the data with the
		// save button hidden and the fields disabled.
		UserInfoActivity other = (UserInfoActivity) open(settings("13800000003", 0), R.id.rl_info);
		assertTrue(Screen.dialogTexts().contains(other.getString(R.string.admin)));
		loaded(() -> Screen.texts(other).contains("妈妈"));
		assertFalse(other.titleBar.rightButton.isShown());
		assertFalse(other.nameEdit.isEnabled());
	}

	/**
	 * Watch 103 is seeded with GPS on, interval position 2 and off period 22:00-06:00. The saved
	 * workmode is checkbox, minutes and period joined by commas: unticking gives 0, position 4
	 * gives 120, and the picked period gives 08:00-18:00.
	 */
	@Test
	public void gpsModeShowsTheStandInValuesAndTheAdminSavesThem() {
		SetGpsActivity gps = (SetGpsActivity) open(settings("13800000001", MODEL3), R.id.rl_gps);
		loaded(() -> gps.gpsCheckBox.isChecked());
		assertEquals(2, gps.upTimeSpinner.getSelectedItemPosition());
		assertTrue(Screen.texts(gps).containsAll(Arrays.asList("60分钟", "22:00-06:00")));

		gps.gpsCheckBox.performClick();
		gps.upTimeSpinner.setSelection(4);
		gps.offLayout.performClick();
		assertTrue(Screen.dialogTexts().contains(gps.getString(R.string.txsetTime)));
		pickTime(8, 0, 18, 0);
		assertEquals("08:00-18:00", text(gps, R.id.tvOff));
		gps.titleBar.rightButton.performClick();
		assertTrue(Screen.waitFor(() -> Screen.dialogTexts().contains(gps.getString(R.string.txXiugaiOk)), 5000));
		assertEquals("0,120,08:00-18:00", watch(103).workmode);

		// Accepting the offer starts an ACTION_SENDTO intent to the watch's SIM number with the
		// body UPDATE.
		Intent sms = acceptUpdateSms(gps);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13900000033", sms.getDataString());
		assertEquals("UPDATE", sms.getStringExtra("sms_body"));
	}

	/**
	 * Spinner positions map to minutes as the saves show: 0 to 0 and 1 to 30 here, 2 to 60 and 4
	 * to 120 in the previous test.
	 */
	@Test
	public void gpsOffPeriodRulesIntervalFormatsAndReadOnlyForMembers() {
		SetGpsActivity gps = (SetGpsActivity) open(settings("13800000001", MODEL2), R.id.rl_gps);
		loaded(() -> gps.gpsCheckBox.isChecked());
		assertEquals(0, gps.upTimeSpinner.getSelectedItemPosition());
		assertEquals("不关闭", text(gps, R.id.tvOff));
		gps.offLayout.performClick();
		// 20:00-07:00 ends before it starts, so it is refused with txtimeerror2 and the label
		// keeps its old text.
		pickTime(20, 0, 7, 0);
		assertEquals(gps.getString(R.string.txtimeerror2), ShadowToast.getTextOfLatestToast());
		assertEquals("不关闭", text(gps, R.id.tvOff));
		pickTime(7, 0, 20, 0);
		assertEquals("07:00-20:00", text(gps, R.id.tvOff));
		gps.titleBar.rightButton.performClick();
		assertTrue(Screen.waitFor(() -> "1,0,07:00-20:00".equals(watch(102).workmode), 5000));

		gps.offLayout.performClick();
		// The dialog's btn clears the period. The label shows txNoguan, and workmode then carries
		// 25:00-25:00, as in 1,30,25:00-25:00.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
		assertEquals(gps.getString(R.string.txNoguan), text(gps, R.id.tvOff));
		gps.upTimeSpinner.setSelection(1);
		gps.titleBar.rightButton.performClick();
		assertTrue(Screen.waitFor(() -> "1,30,25:00-25:00".equals(watch(102).workmode), 5000));

		// The binding puts watch 103 at place 2 of the member's list. The values still load, but
		// every GPS control is disabled and save is hidden.
		memberOf(103);
		SetGpsActivity other = (SetGpsActivity) open(settings("13800000003", 2), R.id.rl_gps);
		assertTrue(Screen.dialogTexts().contains(other.getString(R.string.admin)));
		loaded(() -> "22:00-06:00".equals(text(other, R.id.tvOff)));
		assertFalse(other.titleBar.rightButton.isShown());
		assertFalse(other.gpsCheckBox.isEnabled() || other.upTimeSpinner.isEnabled() || other.offLayout.isEnabled());
	}

	/**
	 * Watch 102 has silent mode off with two seeded rows. The second row of each pair is shifted
	 * by 12 hours. For example, i = 1 turns the wheels to 02:05-03:11 but stores 14:05,15:11, and
	 * i = 5 on row 6 shows 19:15.
	 */
	@Test
	public void silentPeriodsShowEachRowAndTheAdminSavesThem() {
		SleepActivity sleep = (SleepActivity) open(settings("13800000001", MODEL2), R.id.rl_sleep);
		loaded(() -> "11:30".equals(text(sleep, R.id.tv_time1_to)));
		assertFalse(sleep.sleepCheckBox.isChecked());
		assertEquals(Arrays.asList("08:00", "11:30", "14:00", "16:30"), Arrays.asList(text(sleep, R.id.tv_time1_from),
				text(sleep, R.id.tv_time1_to), text(sleep, R.id.tv_time2_from), text(sleep, R.id.tv_time2_to)));

		sleep.sleepCheckBox.performClick();
		int[] rows = { R.id.rl_time1, R.id.rl_time2, R.id.rl_time3, R.id.rl_time4, R.id.rl_time5, R.id.rl_time6 };
		for (int i = 0; i < 6; i++) {
			sleep.findViewById(rows[i]).performClick();
			pickTime(i + 1, 5, i + 2, 10 + i);
		}
		assertEquals("03:05", text(sleep, R.id.tv_time3_from));
		assertEquals("19:15", text(sleep, R.id.tv_time6_to));
		sleep.saveButton.performClick();
		assertTrue(Screen.waitFor(() -> Screen.dialogTexts().contains(sleep.getString(R.string.txXiugaiOk)), 5000));
		// The string is the on flag (1 after the tick), then three ';' groups. Each group holds
		// the from and to times of two rows, then its own trailing field (12345, 6, 7).
		assertEquals("1;01:05,02:10,14:05,15:11,12345;03:05,04:12,16:05,17:13,6;05:05,06:14,18:05,19:15,7",
				watch(102).silent);
		Intent sms = acceptUpdateSms(sleep);
		assertEquals("smsto:13900000022", sms.getDataString());
	}

	/**
	 * On MODEL3 an end before the start is refused, as in GPS mode. MODEL1 loads its periods
	 * through the server's cmd call and has no save button. A member gets the admin message with
	 * the rows, checkbox and save disabled.
	 */
	@Test
	public void silentPeriodRulesModel1ReadsThroughTheCommandServiceAndMembersOnlyRead() {
		SleepActivity sleep = (SleepActivity) open(settings("13800000001", MODEL3), R.id.rl_sleep);
		loaded(() -> "08:00".equals(text(sleep, R.id.tv_time1_from)));
		sleep.findViewById(R.id.rl_time1).performClick();
		pickTime(9, 0, 8, 0);
		assertEquals(sleep.getString(R.string.txtimeerror2), ShadowToast.getTextOfLatestToast());
		assertEquals("08:00", text(sleep, R.id.tv_time1_from));

		SleepActivity model1 = (SleepActivity) open(settings("13800000001", MODEL1), R.id.rl_sleep);
		loaded(() -> "16:30".equals(text(model1, R.id.tv_time2_to)));
		assertTrue(Screen.server().calls().contains("cmd"));
		assertEquals("11:30", text(model1, R.id.tv_time1_to));
		assertFalse(model1.saveButton.isShown());

		SleepActivity other = (SleepActivity) open(settings("13800000003", 0), R.id.rl_sleep);
		assertTrue(Screen.dialogTexts().contains(other.getString(R.string.admin)));
		assertFalse(other.findViewById(R.id.rl_time1).isEnabled() || other.sleepCheckBox.isEnabled());
		assertFalse(other.titleBar.rightButton.isShown() || other.saveButton.isEnabled());
	}
}
