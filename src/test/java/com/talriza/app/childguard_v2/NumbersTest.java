/*
 * Robolectric tests for the watch number screens: allowed callers, family numbers, family numbers
 * with names, and SOS numbers. Settings, screen opening and store access come from SettingsTest
 * helpers. The tests pair MODEL1 with watch 101, MODEL2 with watch 102 and MODEL3 with watch 103.
 * Each test opens a screen from the settings menu for a given phone number, waits with loaded for
 * its data, edits and saves. It then reads the server store of that watch through watch(), calls()
 * and tels(). Screens that open AddPhoneActivity are kept through an ActivityController, so the
 * test can pause and resume them around the child screen.
 */
package com.talriza.app.childguard_v2;

import static com.talriza.app.childguard_v2.SettingsTest.MODEL1;
import static com.talriza.app.childguard_v2.SettingsTest.MODEL2;
import static com.talriza.app.childguard_v2.SettingsTest.MODEL3;
import static com.talriza.app.childguard_v2.SettingsTest.acceptUpdateSms;
import static com.talriza.app.childguard_v2.SettingsTest.chooseItem;
import static com.talriza.app.childguard_v2.SettingsTest.loaded;
import static com.talriza.app.childguard_v2.SettingsTest.memberOf;
import static com.talriza.app.childguard_v2.SettingsTest.open;
import static com.talriza.app.childguard_v2.SettingsTest.settings;
import static com.talriza.app.childguard_v2.SettingsTest.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ImageButton;

import com.android.volley.talriza.VWResponse;
import com.talriza.childguard.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.host.Screen;
import stub.server.Store;

/** Allowed callers, family numbers, family numbers with names, SOS numbers. */
@RunWith(RobolectricTestRunner.class)
public class NumbersTest {

	@Before
	public void freshServer() {
		Screen.reset();
		// The phone holds one contact, so pickContact has a single entry to return. Tests expect
		// that contact's number and name to fill the picked field.
		Flows.contact("赵老师", "13800000009");
	}

	/** Taps a row of the settings menu and keeps the screen's controller (to bring it back after a screen it opens). */
	static <T extends Activity> ActivityController<T> openKept(SettingActivity menu, int row, Class<T> cls) {
		menu.findViewById(row).performClick();
		ActivityController<T> c = Robolectric.buildActivity(cls, shadowOf(menu).getNextStartedActivity()).setup();
		Screen.settle(300);
		return c;
	}

	/** Answers the contact pick the screen started last with the phone's only contact. */
	static void pickContact(Activity screen) {
		// Checks that the screen asked for a phone number through ACTION_PICK on
		// Phone.CONTENT_URI. It then delivers RESULT_OK with a data URI under that same content
		// URI, so the screen's result handler reads the contact from it.
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.intent.getData());
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "9")));
		Screen.settle(500);
	}

	/** Types into the add-number screen the list screen opened and confirms. */
	static void addPhone(Activity list, String name, String phone) {
		// AddPhoneActivity must finish right after OK, which means the entry was accepted.
		// Returning the number to the list is left to the caller's resume of the list screen.
		AddPhoneActivity add = (AddPhoneActivity) Screen.follow(list);
		add.nameEdit.setText(name);
		add.phoneEdit.setText(phone);
		add.okButton.performClick();
		assertTrue(add.isFinishing());
	}

	/**
	 * Returns the resource id the button's drawable was created from. Tests use it to tell the
	 * edit icon from the save icon.
	 */
	static int icon(ImageButton b) {
		return shadowOf(b.getDrawable()).getCreatedFromResId();
	}

	/**
	 * Joining name and number as Name:Telephone lets one list comparison check both fields and
	 * their order on the watch.
	 */
	static List<String> calls(int huiyuanid) {
		List<String> out = new ArrayList<>();
		for (Store.AllowCall c : watch(huiyuanid).calls)
			out.add(c.Name + ":" + c.Telephone);
		return out;
	}

	/**
	 * Each family slot becomes bianma:phone:name, so an empty slot reads as "::" and a slot's
	 * position in the list is checked too.
	 */
	static List<String> tels(int huiyuanid) {
		List<String> out = new ArrayList<>();
		for (Store.Tel t : watch(huiyuanid).tel)
			out.add(t.bianma + ":" + t.phone + ":" + t.name);
		return out;
	}

	@Test
	public void allowedCallersOfModel2LoadAddUpTo15AndSave() {
		// Adds 13 callers, i from 2 to 14, with numbers 13900000112 up to 13900000124. With the
		// one already stored, the screen loads 14.
		for (int i = 2; i <= 14; i++) {
			Store.AllowCall c = new Store.AllowCall();
			c.Telephone = "139000001" + (10 + i);
			watch(102).calls.add(c);
		}
		ActivityController<CallAllowActivity> c = openKept(settings("13800000001", MODEL2), R.id.rl_allow, CallAllowActivity.class);
		CallAllowActivity allow = c.get();
		loaded(() -> allow.phoneList.getCount() == 14);
		assertTrue(Screen.texts(allow).contains("13800000001"));

		// Adding one more reaches 15, and the add button then hides. Saving writes 15 callers, and
		// the new number comes last at index 14.
		allow.addButton.performClick();
		c.pause();
		addPhone(allow, "", "13800000015");
		c.resume();
		Screen.settle(300);
		assertEquals(15, allow.phoneList.getCount());
		assertFalse(allow.addButton.isShown());
		allow.saveButton.performClick();
		assertTrue(Screen.waitFor(() -> watch(102).calls.size() == 15, 5000));
		assertEquals("13800000015", watch(102).calls.get(14).Telephone);
	}

	@Test
	public void allowedCallersOfModel1GoThroughTheCommandServiceAndMembersOnlyRead() {
		ActivityController<CallAllowActivity> c = openKept(settings("13800000001", MODEL1), R.id.rl_allow, CallAllowActivity.class);
		CallAllowActivity allow = c.get();
		loaded(() -> Screen.texts(allow).containsAll(Arrays.asList(allow.getString(R.string.text_contact) + "1", "爸爸",
				"13800000001", "妈妈", "13800000003")));

		// Clicking row 1 opens the add screen to replace that row with the next number. The
		// add-button click then opens a second add screen. The resume after both brings the list
		// back before saving.
		allow.phoneList.performItemClick(null, 1, 1);
		c.pause();
		addPhone(allow, "外婆", "13800000004");
		allow.addButton.performClick();
		addPhone(allow, "老师", "13800000009");
		c.resume();
		allow.saveButton.performClick();
		assertTrue(Screen.waitFor(() -> calls(101).size() == 3, 5000));
		// The first caller stays, row 1 is replaced and the new one is appended, giving exactly
		// three callers in this order.
		assertEquals(Arrays.asList("爸爸:13800000001", "外婆:13800000004", "老师:13800000009"), calls(101));
		assertTrue(Screen.waitFor(() -> Screen.texts(allow).contains("老师"), 5000));

		// A second account opens the same screen as a member. It sees the admin dialog and
		// disabled add and save buttons. A row click starts no activity.
		CallAllowActivity other = (CallAllowActivity) open(settings("13800000003", 0), R.id.rl_allow);
		assertTrue(Screen.dialogTexts().contains(other.getString(R.string.admin)));
		assertFalse(other.addButton.isEnabled() || other.saveButton.isEnabled());
		other.phoneList.performItemClick(null, 0, 0);
		assertEquals(null, shadowOf(other).getNextStartedActivity());
	}

	@Test
	public void familyNumbersOfModel2ShowSaveWhenTypedAndStore() {
		SetQinqinghaoActivity q = (SetQinqinghaoActivity) open(settings("13800000001", MODEL2), R.id.rl_qinqinghao);
		loaded(() -> "13800000001".equals(q.phoneOne.getText().toString()));
		// The right title button shows the edit icon while nothing has changed. Typing in a field
		// switches it to the save icon, and a save switches it back.
		assertEquals(R.drawable.topbt_edit_selector, icon(q.titleBar.rightButton));
		q.phoneTwo.setText("13800000003");
		assertEquals(R.drawable.topbt_save_selector, icon(q.titleBar.rightButton));
		q.titleBar.rightButton.performClick();
		assertTrue(Screen.waitFor(() -> tels(102).size() == 4 && tels(102).get(1).contains("13800000003"), 5000));
		// All four slots are stored even when empty, so the unused third and fourth slots come
		// back as "::".
		assertEquals(Arrays.asList(":13800000001:", ":13800000003:", "::", "::"), tels(102));
		Screen.settle(200);
		assertEquals(R.drawable.topbt_edit_selector, icon(q.titleBar.rightButton));
	}

	@Test
	public void familyNumbersOfModel1AreEditableAfterEditAndSavedAfterTheOnlineCheck() {
		SetQinqinghaoActivity q = (SetQinqinghaoActivity) open(settings("13800000001", MODEL1), R.id.rl_qinqinghao);
		loaded(() -> "13800000001".equals(q.phoneOne.getText().toString()));
		assertEquals(Arrays.asList("13800000001", "13800000003", "", ""), Arrays.asList(q.phoneOne.getText().toString(),
				q.phoneTwo.getText().toString(), q.phoneThree.getText().toString(), q.phoneFour.getText().toString()));
		// On this model, fields stay disabled until the right button is pressed. The test then
		// waits for them to turn enabled and checks they are still enabled after a further settle,
		// before typing.
		assertFalse(q.phoneThree.isEnabled());
		q.titleBar.rightButton.performClick();
		assertTrue(Screen.waitFor(() -> q.phoneThree.isEnabled(), 5000));
		Screen.settle(300);
		assertTrue(q.phoneThree.isEnabled());
		q.phoneThree.setText("13800000004");
		assertEquals(R.drawable.topbt_save_selector, icon(q.titleBar.rightButton));
		q.titleBar.rightButton.performClick();
		assertTrue(Screen.waitFor(() -> tels(101).get(2).contains("13800000004"), 5000));
		assertEquals(Arrays.asList(":13800000001:", ":13800000003:", ":13800000004:", "::"), tels(101));
	}

	@Test
	public void familyNumbersLoadErrorFillsTheFieldsWithTheErrorText() {
		watch(101).tel = null; // the stand-in then fails with a server error
		SetQinqinghaoActivity q = (SetQinqinghaoActivity) open(settings("13800000001", MODEL1), R.id.rl_qinqinghao);
		loaded(() -> Screen.dialogTexts().contains(q.getString(R.string.server_error)));
		String error = q.getString(R.string.txgeterror);
		// When the load fails, each of the four fields is filled with the txgeterror text rather
		// than left empty.
		assertEquals(Arrays.asList(error, error, error, error), Arrays.asList(q.phoneOne.getText().toString(),
				q.phoneTwo.getText().toString(), q.phoneThree.getText().toString(), q.phoneFour.getText().toString()));
	}

	@Test
	public void familyNumbersWithNamesOfModel3AreEditedByContactAndSaved() {
		RelationActivity rel = (RelationActivity) open(settings("13800000001", MODEL3), R.id.rl_qinqinghao);
		loaded(() -> rel.relationList.getCount() == 4);
		assertTrue(Screen.texts(rel).containsAll(Arrays.asList("爸爸", "王大明", "13800000001", "妈妈", "李梅", "13800000003",
				rel.getString(R.string.txweishezhi))));

		// Row 2 has no number set yet. Opening it, choosing a relation and picking the contact
		// fills both the phone and the name fields.
		rel.relationList.performItemClick(null, 2, 2);
		RelationDetailActivity d = (RelationDetailActivity) Screen.follow(rel);
		loaded(() -> d.types != null);
		d.detailView.relationText.performClick();
		chooseItem("老师");
		d.detailView.contactButton.performClick();
		pickContact(d);
		assertEquals("13800000009", d.detailView.phoneEdit.getText().toString());
		assertEquals("赵老师", d.detailView.nameEdit.getText().toString());
		d.titleBar.rightButton.performClick();
		assertTrue(Screen.waitFor(() -> Screen.dialogTexts().contains(d.getString(R.string.txXiugaiOk)), 5000));
		// The save stores the chosen relation as a code in the first field of slot 3 and leaves
		// the other slots unchanged. Afterwards the screen is expected to offer an SMS that sends
		// the update to the watch.
		assertEquals(Arrays.asList("1:13800000001:王大明", "2:13800000003:李梅", "7:13800000009:赵老师", "::"), tels(103));
		assertEquals("smsto:13900000033", acceptUpdateSms(d).getDataString());
	}

	@Test
	public void familyNumbersWithNamesRequireEachFieldClearSavesAndMembersCannotOpen() {
		RelationActivity rel = (RelationActivity) open(settings("13800000001", MODEL3), R.id.rl_qinqinghao);
		loaded(() -> rel.relationList.getCount() == 4);
		rel.relationList.performItemClick(null, 3, 3);
		RelationDetailActivity d = (RelationDetailActivity) Screen.follow(rel);
		loaded(() -> d.types != null);
		// Save checks the fields one at a time, in order: relation, then name, then phone. It
		// shows a toast for the first one missing, and no settel request is sent while any is
		// missing.
		d.titleBar.rightButton.performClick();
		assertEquals(d.getString(R.string.txGuanxi), ShadowToast.getTextOfLatestToast());
		d.detailView.relationText.performClick();
		chooseItem("外婆");
		d.titleBar.rightButton.performClick();
		assertEquals(d.getString(R.string.txName), ShadowToast.getTextOfLatestToast());
		d.detailView.nameEdit.setText("张外婆");
		d.titleBar.rightButton.performClick();
		assertEquals(d.getString(R.string.txPhone2), ShadowToast.getTextOfLatestToast());
		assertFalse(Screen.server().calls().contains("childcanshu/settel"));

		rel.relationList.performItemClick(null, 1, 1);
		RelationDetailActivity d2 = (RelationDetailActivity) Screen.follow(rel);
		loaded(() -> d2.types != null);
		assertEquals("李梅", d2.detailView.nameEdit.getText().toString());
		// The clear button empties a saved slot on the server at once, with no separate save. The
		// slot becomes "::" and the name field is emptied.
		d2.detailView.clearButton.performClick();
		assertTrue(Screen.waitFor(() -> Screen.dialogTexts().contains(d2.getString(R.string.txXiugaiOk)), 5000));
		assertEquals("", d2.detailView.nameEdit.getText().toString());
		assertEquals(Arrays.asList("1:13800000001:王大明", "::", "::", "::"), tels(103));

		// After memberOf, the second account can still see the four rows, but row clicks open no
		// detail screen.
		memberOf(103);
		RelationActivity other = (RelationActivity) open(settings("13800000003", 2), R.id.rl_qinqinghao);
		assertTrue(Screen.dialogTexts().contains(other.getString(R.string.admin)));
		loaded(() -> other.relationList.getCount() == 4);
		other.relationList.performItemClick(null, 0, 0);
		assertEquals(null, shadowOf(other).getNextStartedActivity());
	}

	@Test
	public void sosNumbersAddUpToTheLimitRemovePickAndSave() {
		SosActivity sos = (SosActivity) open(settings("13800000001", MODEL3), R.id.rl_sos);
		loaded(() -> sos.phoneCells.size() == 2);
		// This model allows three SOS numbers. Two are loaded, so one add reaches the limit. A
		// second add shows the limit toast and leaves the count at 3.
		assertEquals(3, sos.cellLimit);
		assertTrue(Screen.texts(sos).containsAll(Arrays.asList("13800000001", "13800000003")));
		assertTrue(sos.titleBar.rightButton.isShown());

		sos.addButton.performClick();
		sos.addButton.performClick();
		assertEquals(sos.getString(R.string.txIsset) + 3 + sos.getString(R.string.app_ge), ShadowToast.getTextOfLatestToast());
		assertEquals(3, sos.phoneCells.size());
		sos.titleBar.rightButton.performClick();
		// Saving while the new third cell is empty is refused with the phoneNoNull toast.
		assertEquals(sos.getString(R.string.phoneNoNull), ShadowToast.getTextOfLatestToast());

		// phoneCells is read with valueAt, so after the delete on cell 0 the remaining cells shift
		// down. Two are left: one loaded number and the picked contact.
		sos.phoneCells.valueAt(2).contactsButton.performClick();
		pickContact(sos);
		assertEquals("13800000009", sos.phoneCells.valueAt(2).getPhone());
		sos.phoneCells.valueAt(0).deleteButton.performClick();
		assertEquals(2, sos.phoneCells.size());
		sos.titleBar.rightButton.performClick();
		assertTrue(Screen.waitFor(() -> Screen.dialogTexts().contains(sos.getString(R.string.txXiugaiOk)), 5000));
		assertEquals(Arrays.asList("13800000003", "13800000009"), watch(103).sos);
		assertEquals("smsto:13900000033", acceptUpdateSms(sos).getDataString());
	}

	@Test
	public void allowedCallersOfModel3SaveThroughTheSosScreenAndOnlyTheAdminSees() {
		// The allowed-callers row of this model opens SosActivity with a limit of 15 and the
		// app_allowcall title. It loads the same two numbers.
		SosActivity sos = (SosActivity) open(settings("13800000001", MODEL3), R.id.rl_allow);
		loaded(() -> sos.cellLimit == 15 && sos.phoneCells.size() == 2);
		assertTrue(Screen.texts(sos).contains(sos.getString(R.string.app_allowcall)));
		sos.addButton.performClick();
		((EditText) sos.phoneCells.valueAt(2).phoneInput).setText("13800000004");
		sos.titleBar.rightButton.performClick();
		assertTrue(Screen.waitFor(() -> Screen.dialogTexts().contains(sos.getString(R.string.txXiugaiOk)), 5000));
		// Callers saved from this screen have no name, so each stored entry reads as an empty name
		// followed by the number.
		assertEquals(Arrays.asList(":13800000001", ":13800000003", ":13800000004"), calls(103));

		memberOf(103);
		// A member gets the admin toast. The save and add buttons are hidden, and the loaded
		// number cells cannot be edited.
		SosActivity other = (SosActivity) open(settings("13800000003", 2), R.id.rl_sos);
		assertEquals(other.getString(R.string.admin), ShadowToast.getTextOfLatestToast());
		loaded(() -> other.phoneCells.size() == 2);
		assertFalse(other.titleBar.rightButton.isShown() || other.addButton.isShown());
		assertFalse(other.phoneCells.valueAt(0).phoneInput.isEnabled());
	}

	/** A watch with no stored family-number row loads with no numbers and takes new ones. */
	@Test
	public void familyNumbersOfModel2WithNoStoredRowLoadEmptyAndSave() {
		watch(102).unset.add("STTEL");
		SetQinqinghaoActivity q = (SetQinqinghaoActivity) open(settings("13800000001", MODEL2), R.id.rl_qinqinghao);
		// With no stored row there is no number to wait for, so the test waits for the title
		// button's icon as the sign that loading has finished.
		loaded(() -> q.titleBar.rightButton.getDrawable() != null);
		assertEquals(R.drawable.topbt_edit_selector, icon(q.titleBar.rightButton));
		q.phoneTwo.setText("13800000003");
		q.titleBar.rightButton.performClick();
		assertTrue(Screen.waitFor(() -> tels(102).size() == 4 && tels(102).get(1).contains("13800000003"), 5000));
	}

	/** Allowed callers: no stored row lists none; a reply that cannot be read ends the progress with an error. */
	@Test
	public void allowedCallersWithNoStoredRowListNoneAndAnUnreadableReplyShowsAnError() {
		watch(102).unset.add("STCALL");
		CallAllowActivity allow = (CallAllowActivity) open(settings("13800000001", MODEL2), R.id.rl_allow);
		// With the call row unset, the list loads empty and no server_error dialog appears. An
		// absent row is treated as an empty list, not as a failure.
		loaded(() -> Screen.server().calls().contains("childcanshu/getcanshu"));
		Screen.settle(300);
		assertEquals(0, allow.phoneList.getCount());
		assertFalse(Screen.dialogTexts().contains(allow.getString(R.string.server_error)));

		// Shows the loading bar and passes an empty VWResponse with request flag 1 straight to
		// responseListener. This tests the handler alone: it must hide the progress bar and show
		// server_error.
		allow.titleBar.showLoading(); // as the save does; its reply comes back with an empty body
		VWResponse empty = new VWResponse();
		empty.setRequestFlag(1);
		allow.responseListener.onResponse(empty);
		assertFalse(allow.titleBar.progressbar.isShown());
		assertTrue(Screen.dialogTexts().contains(allow.getString(R.string.server_error)));
	}
}
