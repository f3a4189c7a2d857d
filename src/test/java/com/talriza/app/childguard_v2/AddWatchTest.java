/*
 * Drives the add-watch screens through the real activities under Robolectric and checks both what
 * each screen shows and what ends up in the server's store. The path runs from the add-watch
 * screen to the IMEI screen, then to the first-bind form or the apply form depending on the
 * server's reply. Each test starts from Screen.reset. The private helpers chain in a fixed order:
 * addWatchScreen or Flows.register gives the add-watch screen, typeImei enters an IMEI and waits
 * for the reply, and bindAsFirstAdmin follows that into the bind form, where relationsLoaded must
 * run before a relation is picked. The dialog helpers act on the AlertDialog that Robolectric
 * recorded last.
 */
package com.talriza.app.childguard_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.childguard.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.host.Screen;
import stub.server.Store;

/** Adding a watch by its IMEI, binding as its first admin or applying to join it. */
@RunWith(RobolectricTestRunner.class)
public class AddWatchTest {
	/**
	 * The tests rely on what the server does with each IMEI: NEW_IMEI and SECOND_IMEI lead to the
	 * first-bind screen, UNADMINED_IMEI leads to it with the no-admin text, and ADMINED_IMEI leads
	 * to the apply screen naming an existing admin.
	 */
	static final String NEW_IMEI = "861234560000055", SECOND_IMEI = "861234560000066", UNADMINED_IMEI = "861234560000088",
			ADMINED_IMEI = "861234560000011";

	@Before
	public void freshServer() {
		// Runs before each test, so store lookups such as the bindings and messages read below
		// start from what Screen.reset restores rather than from an earlier test's binds.
		Screen.reset();
	}

	/** Logs in the account without watches (13800000002) and returns the add-watch screen it lands on. */
	private static AddEquipmentActivity addWatchScreen() {
		Activity next = Flows.login("13800000002", "123456");
		// Flows.login returns null when no screen opens, so the failure message then reads "null"
		// instead of naming the activity that opened.
		assertTrue(String.valueOf(next), next instanceof AddEquipmentActivity);
		return (AddEquipmentActivity) next;
	}

	/** From the add-watch screen: the IMEI screen, the IMEI typed, Next pressed, the reply waited for. */
	private static InputHandActivity typeImei(AddEquipmentActivity add, String imei) {
		add.findViewById(R.id.btn_inputhand).performClick();
		// Screen.follow gives the activity the click started from add, so the cast fails at once
		// if the button opens some other screen.
		InputHandActivity input = (InputHandActivity) Screen.follow(add);
		((EditText) input.findViewById(R.id.et_inputimei)).setText(imei);
		// The dialog shown before Next is kept so the wait below can tell a new reply dialog from
		// an old one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		input.findViewById(R.id.btn_next).performClick();
		// Next either finishes the IMEI screen, which means the next screen opened, or shows a new
		// dialog. The helper returns in both cases and callers check which, and it fails after
		// 5000 ms if neither happens.
		assertTrue(Screen.waitFor(() -> input.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != before, 5000));
		return input;
	}

	/** Waits for the relation list, which the forms load (AppHolder.checkMember, ui/OptionPicker); a tap before offers none. */
	private static void relationsLoaded() {
		// Polls the shared AppHolder rather than the form, so it passes once any screen has loaded
		// the relations.
		assertTrue(Screen.waitFor(() -> !AppHolder.getInstance().getDeviceRelations().isEmpty(), 5000));
	}

	/** Picks the item with this text in the list dialog shown last; returns the items offered. */
	private static List<CharSequence> pick(String item) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		// The items are read before the click, so callers can also check the whole list offered,
		// as the bind test does with seven relations and two sexes.
		List<CharSequence> items = Arrays.asList(shadowOf(dialog).getItems());
		shadowOf(dialog).clickOnItem(items.indexOf(item));
		return items;
	}

	/** From the add-watch screen: binds a never-bound watch as its first admin; returns the main screen it opens. */
	private static MainActivity bindAsFirstAdmin(AddEquipmentActivity add, String imei, String name) {
		// typeImei's result goes straight to Screen.follow, so this only works for an IMEI whose
		// reply opens the first-bind screen rather than an error dialog.
		ImFirstActivity first = (ImFirstActivity) Screen.follow(typeImei(add, imei));
		first.findViewById(R.id.btn_first_next).performClick();
		BandActivity band = (BandActivity) Screen.follow(first);
		relationsLoaded();
		band.findViewById(R.id.et_relation).performClick();
		pick("妈妈");
		band.findViewById(R.id.et_sex).performClick();
		pick("女");
		((EditText) band.findViewById(R.id.et_name)).setText(name);
		((EditText) band.findViewById(R.id.et_age)).setText("6");
		((EditText) band.findViewById(R.id.et_imeiphone)).setText("13900000066");
		band.findViewById(R.id.btn_finish_band).performClick();
		// The form finishing is the sign that the bind went through; the main screen is then the
		// activity the form started.
		assertTrue(Screen.waitFor(band::isFinishing, 5000));
		return (MainActivity) Screen.follow(band);
	}

	/**
	 * Presses a button of the latest dialog, then lets 100 ms pass so the button's action, such as
	 * starting another screen, has happened before the caller checks.
	 */
	private static void clickDialogButton(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		Screen.settle(100);
	}

	@Test
	public void accountWithoutWatchesLandsOnAddWatchScreen_backCloses_reloginAsks() {
		AddEquipmentActivity add = addWatchScreen();
		assertTrue(Screen.texts(add).contains(add.getString(R.string.add_equipment)));
		assertTrue(add.titleBar.leftButton.isShown());
		// The right title button asks about logging in again; confirming opens the register screen
		// and finishes the add-watch screen.
		add.titleBar.rightButton.performClick();
		assertTrue(Screen.dialogTexts().contains(add.getString(R.string.selectnewLogin)));
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(RegisterActivity.class, Screen.follow(add).getClass());
		assertTrue(add.isFinishing());

		// After a second login, the back arrow only finishes the add-watch screen.
		AddEquipmentActivity again = addWatchScreen();
		again.titleBar.leftButton.performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void imeiScreen_emptyImeiMessage_helpText_unknownImeiShowsServerMessage() {
		AddEquipmentActivity add = addWatchScreen();
		add.findViewById(R.id.btn_inputhand).performClick();
		InputHandActivity input = (InputHandActivity) Screen.follow(add);
		assertTrue(Screen.texts(input).contains(input.getString(R.string.app_inPutHand)));
		// An empty IMEI gets the setIMEI message and never reaches the status endpoint.
		input.findViewById(R.id.btn_next).performClick();
		assertTrue(Screen.dialogTexts().contains(input.getString(R.string.setIMEI)));
		assertFalse(Screen.server().calls().contains("childbd/getdevstatus"));
		TextView help = (TextView) input.findViewById(R.id.tv_imei_help);
		// Tapping the help text replaces it with the seeIMEI string.
		help.performClick();
		assertEquals(input.getString(R.string.seeIMEI), help.getText().toString());

		// An IMEI the server does not know shows the server's own message and keeps the IMEI
		// screen open.
		InputHandActivity unknown = typeImei(add, "869999999999999");
		assertTrue(Screen.dialogTexts().contains("设备不存在，请核对IMEI号"));
		assertFalse(unknown.isFinishing());
	}

	@Test
	public void statusBranches_neverBoundAndNoAdminOpenFirstBind_adminOpensApply() {
		AddEquipmentActivity add = addWatchScreen();
		InputHandActivity input = typeImei(add, UNADMINED_IMEI);
		// A watch without an admin opens the same first-bind screen as a never-bound one; the two
		// differ only in the text shown, and the IMEI screen finishes.
		Activity first = Screen.follow(input);
		assertEquals(ImFirstActivity.class, first.getClass());
		assertTrue(Screen.texts(first).contains("该设备目前没有管理员，绑定后您将成为管理员"));
		assertTrue(input.isFinishing());

		// A watch that already has an admin opens the apply screen instead, and its text names the
		// admin's phone.
		Activity apply = Screen.follow(typeImei(add, ADMINED_IMEI));
		assertEquals(ApplyActivity.class, apply.getClass());
		assertTrue(Screen.texts(apply).contains("该设备已有管理员（13800000001），请填写申请信息，等待管理员同意"));
	}

	@Test
	public void newUserFirstBind_formNeedsSim_bindsAsAdmin_opensMainScreenWithNewWatch() {
		// A newly registered account lands on the add-watch screen without a separate login.
		Activity next = Flows.register("13800000009", "abc12345");
		assertEquals(AddEquipmentActivity.class, next.getClass());
		AddEquipmentActivity add = (AddEquipmentActivity) next;
		ImFirstActivity first = (ImFirstActivity) Screen.follow(typeImei(add, NEW_IMEI));
		assertTrue(Screen.texts(first).contains("该设备尚未绑定，绑定后您将成为管理员"));
		first.findViewById(R.id.btn_first_next).performClick();
		BandActivity band = (BandActivity) Screen.follow(first);
		assertTrue(first.isFinishing());

		relationsLoaded();
		band.findViewById(R.id.et_relation).performClick();
		List<CharSequence> relations = pick("妈妈");
		assertEquals(7, relations.size());
		assertTrue(relations.containsAll(Arrays.asList("爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "其他")));
		band.findViewById(R.id.et_sex).performClick();
		assertEquals(Arrays.asList("男", "女"), pick("女"));
		((EditText) band.findViewById(R.id.et_name)).setText("小芳");
		((EditText) band.findViewById(R.id.et_age)).setText("6");
		assertTrue(Screen.texts(band).containsAll(Arrays.asList("妈妈", "女", "小芳", "6")));

		// The first Finish, with the watch's SIM number still empty, only shows the OkInfo message
		// and never calls firstbd.
		band.findViewById(R.id.btn_finish_band).performClick();
		assertTrue(Screen.dialogTexts().contains(band.getString(R.string.OkInfo)));
		assertFalse(Screen.server().calls().contains("childbd/firstbd"));

		((EditText) band.findViewById(R.id.et_imeiphone)).setText("13900000055");
		band.findViewById(R.id.btn_finish_band).performClick();
		// With the number filled, the bind goes through: the store holds a binding for the new
		// user with guanliyuan 1 and a watch carrying exactly the form's name, sex, age and
		// number.
		assertTrue(Screen.waitFor(band::isFinishing, 5000));
		Store store = Screen.server().store();
		Store.Binding b = store.bindings.stream().filter(x -> x.huiyuanid == 105).findFirst().get();
		assertEquals("13800000009", b.shouji);
		assertEquals(1, b.guanliyuan);
		assertEquals("妈妈", b.guanxi);
		Store.Watch w = store.watches.stream().filter(x -> x.huiyuanid == 105).findFirst().get();
		assertEquals(Arrays.asList("小芳", "女", "6", "13900000055"), Arrays.asList(w.xingming, w.sex, w.age, w.dianhua));
		// The device list is fetched again after the bind, and the add-watch screen below is
		// finished as well.
		assertTrue(Screen.server().calls().contains("childuser/getdevicelist"));
		assertTrue(add.isFinishing());

		Activity main = Screen.follow(band);
		assertEquals(MainActivity.class, main.getClass());
		assertFalse(main.isFinishing());
		// The new watch becomes AppHolder's current member, so the main screen opens on it.
		assertEquals(NEW_IMEI, AppHolder.getInstance().getMember().getImei());
		assertEquals("小芳", AppHolder.getInstance().getMember().getXingming());
	}

	@Test
	public void apply_needsRelationAndMessage_storesApplicationForAdmin_closes() {
		AddEquipmentActivity add = addWatchScreen();
		ApplyActivity apply = (ApplyActivity) Screen.follow(typeImei(add, ADMINED_IMEI));
		EditText message = (EditText) apply.findViewById(R.id.et_apply);
		message.setText("我是小明的阿姨");
		apply.findViewById(R.id.btn_apply).performClick();
		// A message without a relation is refused with txinfono.
		assertTrue(Screen.dialogTexts().contains(apply.getString(R.string.txinfono)));

		// the first touch only loads the relations (ui/OptionPicker), the next one offers them
		View relation = apply.findViewById(R.id.et_apply_relation);
		relation.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		relationsLoaded();
		relation.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		pick("其他");
		assertEquals("其他", ((EditText) relation).getText().toString());
		// The reverse case, a relation with an empty message, is refused the same way, and neither
		// refusal calls otherbd.
		message.setText("");
		apply.findViewById(R.id.btn_apply).performClick();
		assertTrue(Screen.dialogTexts().contains(apply.getString(R.string.txinfono)));
		assertFalse(Screen.server().calls().contains("childbd/otherbd"));

		message.setText("我是小明的阿姨");
		// With both fields filled the application is sent and the screen closes; the stored
		// message keeps the typed text as verifymessage and names the chosen relation in neirong.
		apply.findViewById(R.id.btn_apply).performClick();
		assertTrue(Screen.waitFor(apply::isFinishing, 5000));
		Store.Msg m = Screen.server().store().messages.stream().filter(x -> x.fromyonghuid == 2).findFirst().get();
		assertEquals(Arrays.asList(1, 1, 101, 2), Arrays.asList(m.leibie, m.toyonghuid, m.huiyuanid, m.flag));
		assertEquals("我是小明的阿姨", m.verifymessage);
		assertTrue(m.neirong.contains("其他"));
	}

	@Test
	public void moreTabBindsASecondWatch_watchListShowsBoth_choosingOneMakesItCurrent() {
		MainActivity main = bindAsFirstAdmin((AddEquipmentActivity) Flows.register("13800000009", "abc12345"), NEW_IMEI, "小芳");
		// The more tab is given 300 ms to show before its add link is clicked.
		main.findViewById(R.id.rbt_more).performClick();
		Screen.settle(300);
		main.findViewById(R.id.tv_more_add).performClick();
		AddEquipmentActivity add = (AddEquipmentActivity) Screen.follow(main);
		// ishave stays null when the add-watch screen is opened from the more tab.
		assertNull(add.ishave);

		MainActivity again = bindAsFirstAdmin(add, SECOND_IMEI, "小丽");
		assertTrue(add.isFinishing());
		// Binding a second watch leaves the current member on the first one until another is
		// chosen from the list.
		assertEquals(NEW_IMEI, AppHolder.getInstance().getMember().getImei());
		again.titleBar.vipImage.performClick();
		// The vip image opens the watch list; the wait lasts until its adapter exists and holds
		// both watches.
		assertTrue(Screen.waitFor(() -> again.memberList.getAdapter() != null && again.memberList.getAdapter().getCount() == 2, 5000));
		Screen.settle(200);
		assertTrue(Screen.texts(again).containsAll(Arrays.asList("小芳", "小丽")));
		// Choosing position 1 makes the second watch current.
		again.memberList.performItemClick(null, 1, 1);
		assertEquals(SECOND_IMEI, AppHolder.getInstance().getMember().getImei());
		// The second bind made the user the admin of that watch, with exactly one admin binding
		// for huiyuanid 106.
		assertEquals(1, Screen.server().store().bindings.stream().filter(x -> x.huiyuanid == 106 && x.guanliyuan == 1).count());
	}
}
