/*
 * Robolectric tests of AllUserActivity, the member list of a watch, seen by its admin and by a
 * plain member, together with its actions: transferring admin, removing a member, unbinding
 * oneself and inviting a number. memberList logs in, launches the list directly and waits until
 * every adapter row has a laid-out child, because row finds rows by scanning those children for a
 * phone number. Each destructive action goes through confirm, which presses OK and treats the list
 * closing as the sign that the reply arrived. The test then reads the server's bindings to check
 * what changed.
 */
package com.talriza.app.childguard_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talriza.childguard.R;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.host.Screen;
import stub.server.Store;

/** The members of a watch: list, transfer admin, remove a member, unbind, invite. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {

	/**
	 * Runs before every test so bindings changed by one test start fresh in the next.
	 */
	@Before
	public void freshServer() {
		Screen.reset();
	}

	/** Logs in and opens the member list as the position tab's user button does (fragment/AllUserClickListener). */
	private static AllUserActivity memberList(String phone) {
		Activity main = Flows.login(phone, "123456");
		// Login must have reached the main screen, not a setup screen, before the member list is
		// opened.
		assertEquals(MainActivity.class, main.getClass());
		AllUserActivity list = Screen.launch(AllUserActivity.class, new Intent(main, AllUserActivity.class));
		ListView rows = (ListView) list.findViewById(R.id.list_users);
		// Comparing the child count with the adapter count makes sure every row is on screen,
		// since row only searches visible children.
		assertTrue(Screen.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == rows.getAdapter().getCount(), 5000));
		return list;
	}

	/** The row of the list showing this phone number. */
	private static View row(AllUserActivity list, String phone) {
		ListView rows = (ListView) list.findViewById(R.id.list_users);
		for (int i = 0; i < rows.getChildCount(); i++)
			if (phone.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_phone)).getText().toString()))
				return rows.getChildAt(i);
		// Fails the test at once when no visible row shows the number.
		throw new AssertionError("no row for " + phone);
	}

	private static boolean shown(View row, int id) {
		// isShown is false if the view or any of its parents is hidden, so this checks what the
		// user actually sees.
		return row.findViewById(id).isShown();
	}

	/** Presses OK on the confirmation showing this message, then lets the reply arrive. */
	private static void confirm(String message, Activity closing) {
		assertTrue(Screen.dialogTexts().contains(message));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The list finishes after a successful reply, so waiting for it to finish waits for the
		// server change.
		assertTrue(Screen.waitFor(closing::isFinishing, 5000));
	}

	private static List<Integer> bindingsOf(int watch) {
		// User ids bound to the watch, in store order, so tests can compare them with exact lists.
		return Screen.server().store().bindings.stream().filter(b -> b.huiyuanid == watch).map(b -> b.yonghuid)
				.collect(Collectors.toList());
	}

	@Test
	public void adminSeesMembersWithCallAndAdminTools_memberSeesMemberView() {
		// This user administers watch 101; 13800000003 is the other member.
		AllUserActivity list = memberList("13800000001");
		View admin = row(list, "13800000001"), other = row(list, "13800000003");
		assertEquals("爸爸", ((TextView) admin.findViewById(R.id.tv_relation)).getText().toString());
		assertEquals("妈妈", ((TextView) other.findViewById(R.id.tv_relation)).getText().toString());
		assertTrue(shown(admin, R.id.tv_administrator) && shown(admin, R.id.btn_call));
		// The admin's own row offers no transfer or remove buttons.
		assertFalse(shown(admin, R.id.btn_shift) || shown(admin, R.id.btn_remove));
		assertFalse(shown(other, R.id.tv_administrator));
		assertTrue(shown(other, R.id.btn_call) && shown(other, R.id.btn_shift) && shown(other, R.id.btn_remove));
		assertTrue(list.findViewById(R.id.btn_invitation).isShown() && list.findViewById(R.id.btn_unbind).isShown());
		// The title bar's right button is shown to the admin while the watch has more than one
		// member.
		assertTrue(list.titleBar.rightButton.isShown());
		other.findViewById(R.id.btn_call).performClick();
		Intent call = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000003", call.getDataString());

		// Logs in again as the plain member, within the same test and server state.
		AllUserActivity asMember = memberList("13800000003");
		View self = row(asMember, "13800000003"), theAdmin = row(asMember, "13800000001");
		assertTrue(shown(theAdmin, R.id.tv_administrator) && shown(self, R.id.btn_call));
		assertFalse(shown(theAdmin, R.id.btn_shift) || shown(theAdmin, R.id.btn_remove));
		assertFalse(shown(self, R.id.btn_shift) || shown(self, R.id.btn_remove));
		assertFalse(asMember.findViewById(R.id.btn_invitation).isShown());
		assertTrue(asMember.findViewById(R.id.btn_unbind).isShown());
		assertFalse(asMember.titleBar.rightButton.isShown());
	}

	@Test
	public void transferAdmin_confirmed_changesAdminOnServer_closes_formerAdminSeesMemberView() {
		AllUserActivity list = memberList("13800000001");
		row(list, "13800000003").findViewById(R.id.btn_shift).performClick();
		confirm(list.getString(R.string.txzhuanyiAdmin), list);
		Store store = Screen.server().store();
		// After the transfer, user 3 holds the admin flag on watch 101.
		assertEquals(3, store.bindings.stream().filter(b -> b.huiyuanid == 101 && b.guanliyuan == 1).findFirst().get().yonghuid);
		// Exactly one admin remains, so the former admin lost the flag.
		assertEquals(1, store.bindings.stream().filter(b -> b.huiyuanid == 101 && b.guanliyuan == 1).count());

		AllUserActivity again = Screen.launch(AllUserActivity.class, new Intent(list, AllUserActivity.class));
		ListView rows = (ListView) again.findViewById(R.id.list_users);
		// A fresh list reloads from the server; two rows means both members are still bound.
		assertTrue(Screen.waitFor(() -> rows.getChildCount() == 2, 5000));
		assertTrue(shown(row(again, "13800000003"), R.id.tv_administrator));
		assertFalse(shown(row(again, "13800000001"), R.id.btn_shift) || shown(row(again, "13800000001"), R.id.btn_remove));
		assertFalse(again.findViewById(R.id.btn_invitation).isShown());
	}

	@Test
	public void removeMember_confirmed_removedOnServer_thenOneMemberHidesTitleButton() {
		AllUserActivity list = memberList("13800000001");
		row(list, "13800000003").findViewById(R.id.btn_remove).performClick();
		confirm(list.getString(R.string.txjiebang), list);
		// Only user 1 remains bound to watch 101.
		assertEquals(Arrays.asList(1), bindingsOf(101));

		AllUserActivity alone = Screen.launch(AllUserActivity.class, new Intent(list, AllUserActivity.class));
		ListView rows = (ListView) alone.findViewById(R.id.list_users);
		// One remaining member gives a single row: the invite button stays, the title bar button
		// goes.
		assertTrue(Screen.waitFor(() -> rows.getChildCount() == 1, 5000));
		assertTrue(alone.findViewById(R.id.btn_invitation).isShown());
		assertFalse(alone.titleBar.rightButton.isShown());
	}

	@Test
	public void unbindMyself_confirmed_leavesWatchOnServer_closes() {
		AllUserActivity list = memberList("13800000003");
		list.findViewById(R.id.btn_unbind).performClick();
		confirm(list.getString(R.string.shifoujiechu), list);
		// Unbinding only affects the current watch 101; user 3 still has watch 104.
		assertEquals(Arrays.asList(1), bindingsOf(101));
		assertEquals(Arrays.asList(3), bindingsOf(104));
	}

	@Test
	public void invite_emptyNumberRefused_contactNumberPicked_serverRecords_smsAddressedToNumber() {
		AllUserActivity list = memberList("13800000001");
		list.findViewById(R.id.btn_invitation).performClick();
		Activity invite = Screen.follow(list);
		assertEquals(InvitationBandActivity.class, invite.getClass());
		invite.findViewById(R.id.btnInv).performClick();
		// An empty number is refused with a toast before any invitation request is sent.
		assertEquals(invite.getString(R.string.phoneNoNull), ShadowToast.getTextOfLatestToast());
		assertFalse(Screen.server().calls().contains("childbd/yqbangding"));

		// Adds a contact so the picker result below points at a real row.
		Flows.contact("张外婆", "13800000004");
		invite.findViewById(R.id.btnContacts).performClick();
		Intent pick = shadowOf(invite).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The picker's result points at row "1" of the phone contacts, which the screen then reads
		// into the number field.
		shadowOf(invite).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
		EditText phone = (EditText) invite.findViewById(R.id.etPhone);
		assertTrue(Screen.waitFor(() -> phone.getText().length() > 0, 5000));
		assertEquals("13800000004", phone.getText().toString());

		// Keeps the current dialog so the wait below can spot the new confirmation.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		invite.findViewById(R.id.btnInv).performClick();
		assertTrue(Screen.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before, 5000));
		// The server stores an invitation as "watch:number".
		assertTrue(Screen.server().store().invitations.contains("101:13800000004"));
		assertTrue(Screen.dialogTexts().contains(invite.getString(R.string.shifouyaoqingbangding)));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.settle(100);
		Intent sms = shadowOf(invite).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13800000004", sms.getDataString());
		assertEquals("我邀请您一起守护王小明的手表，请下载儿童卫士并用本手机号登录。", sms.getStringExtra("sms_body"));
		// Only the SMS intent was started; nothing else follows it.
		assertNull(shadowOf(invite).getNextStartedActivity());
	}
}
