/*
 * Robolectric tests for the news tab and the More tab of MainActivity. Most tests log in through
 * Flows.login, pick a bottom tab, then click through to the screen under test. Each test then
 * checks both what is shown and what the test server recorded in its store. Screen.reset runs
 * before every test, so server state such as news, users and feedback starts from the seeded data
 * each time. Because replies arrive asynchronously, every step that talks to the server is
 * followed by Screen.waitFor with a 5000 ms limit or by a fixed Screen.settle before its
 * assertions.
 */
package com.talriza.app.childguard_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.net.CommMethod;
import com.talriza.childguard.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.host.Screen;
import stub.server.Store;

/** The news tab and the More tab (change password, feedback, help, about). */
@RunWith(RobolectricTestRunner.class)
public class NewsMoreTest {

	/**
	 * Resetting before each test keeps state written by one test, such as a changed password hash
	 * or added news items, from leaking into the next one.
	 */
	@Before
	public void freshServer() {
		Screen.reset();
	}

	/**
	 * Logs in with the first seeded account and clicks the given tab's radio button. The settle
	 * after the click lets the tab's first load start before the caller asserts anything.
	 */
	private static MainActivity mainOn(int tab) {
		MainActivity main = (MainActivity) Flows.login("13800000001", "123456");
		main.findViewById(tab).performClick();
		Screen.settle(300);
		return main;
	}

	/** Opens a More-tab entry and returns the screen it starts. */
	private static Activity openFromMore(MainActivity main, int entry) {
		// Screen.follow returns the activity that this click started, so the caller gets the
		// entry's screen rather than MainActivity.
		main.findViewById(entry).performClick();
		Activity next = Screen.follow(main);
		Screen.settle(200);
		return next;
	}

	/**
	 * Builds a fresh row from the adapter with a null convertView. The text is therefore read from
	 * the adapter's data for that position, whether or not the ListView has laid that row out.
	 */
	private static String rowText(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tvContent)).getText().toString();
	}

	/**
	 * Once the adapter reports three entries for this user's watch, the test checks one item's
	 * text, its place and its time. The time goes through the app's own
	 * StringUtils.formatDateTime, so the expected string matches the displayed format exactly. A
	 * fourth seeded text must not be listed.
	 */
	@Test
	public void newsTabListsTheWatchNewsAndPagesByTimeStamp() {
		MainActivity main = mainOn(R.id.rbt_dynamic);
		ListView list = (ListView) main.findViewById(R.id.listView1);
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 3, 5000));
		Screen.settle(300);
		List<String> texts = Screen.texts(main);
		Store.News first = Screen.server().store().news.get(0);
		assertTrue(texts.contains("小明在学校参加了运动会"));
		assertTrue(texts.contains("青岛市市南区青岛第一小学"));
		assertTrue(texts.contains(com.talriza.kit.utils.util.StringUtils.formatDateTime(first.riqi)));
		assertFalse(texts.contains("小红在幼儿园画了一幅画"));
		// the picture comes from the image host through NetworkImageView; an entry without one hides it
		assertTrue(Screen.waitFor(() -> Screen.server().calls().contains("images/dongtai_401.png"), 5000));
		// Only row 0's entry has a picture, so its ImageView gets a drawable once the image
		// request reaches the server. Row 1's entry has none, so its view must be GONE, not merely
		// empty.
		ImageView picture = (ImageView) list.getChildAt(0).findViewById(R.id.headerImageView);
		assertTrue(Screen.waitFor(() -> picture.getDrawable() != null, 5000));
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.headerImageView).getVisibility());

		// ten newer items: pull down shows the newest page, pull up adds the older ones after its last time stamp
		for (int i = 1; i <= 10; i++)
			Screen.server().addNews(101, "新动态" + i, "");
		// After ten newer items are added, a downward drag reloads the list. Exactly ten rows come
		// back, newest first, so row 0 is item 10 and row 9 is item 1.
		View pull = main.findViewById(R.id.pullToRefreshView);
		Flows.drag(pull, 400);
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 10, 5000));
		assertEquals("新动态10", rowText(list, 0));
		assertEquals("新动态1", rowText(list, 9));
		// Selecting row 9, the last one, puts the list at its bottom so the upward drag asks for
		// older items. The three seeded items follow at rows 10 to 12, bringing the count to 13.
		list.setSelection(9);
		Screen.settle(300);
		Flows.drag(pull, -400);
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 13, 5000));
		assertEquals("小明在学校参加了运动会", rowText(list, 10));
		assertEquals("小明在五四广场放风筝", rowText(list, 12));
	}

	/**
	 * Pointing AppConfig.baseUrl at port 1 on localhost makes the refresh request fail. The test
	 * then expects the server_error dialog and expects the refreshing label to be gone afterwards.
	 */
	@Test
	public void aPullWithoutNetworkStopsTheRefreshLine() {
		MainActivity main = mainOn(R.id.rbt_dynamic);
		ListView list = (ListView) main.findViewById(R.id.listView1);
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 3, 5000));
		String api = AppConfig.baseUrl;
		AppConfig.baseUrl = "http://127.0.0.1:1"; // the phone has lost its network
		try {
			Flows.drag(main.findViewById(R.id.pullToRefreshView), 400);
			assertTrue(Screen.waitFor(() -> Screen.dialogTexts().contains(main.getString(R.string.server_error)), 5000));
		} finally {
			// baseUrl is a static field, so it is restored in finally. Otherwise a failed
			// assertion would leave every later test in the same JVM using the unreachable
			// address.
			AppConfig.baseUrl = api;
		}
		assertFalse(Screen.texts(main).contains("正在刷新..."));
	}

	@Test
	public void moreTabOpensItsSevenScreensOnly() {
		MainActivity main = mainOn(R.id.rbt_more);
		// The More entries are found as the TextView children of tv_more_msg's parent. The count
		// of seven therefore fails if an entry is added or removed from that layout.
		ViewGroup more = (ViewGroup) main.findViewById(R.id.tv_more_msg).getParent();
		List<String> entries = new ArrayList<String>();
		for (int i = 0; i < more.getChildCount(); i++)
			if (more.getChildAt(i) instanceof TextView)
				entries.add(((TextView) more.getChildAt(i)).getText().toString());
		assertEquals(7, entries.size());
		int[] ids = { R.id.tv_more_add, R.id.tv_more_msg, R.id.tv_more_bag, R.id.tv_more_pwd, R.id.tv_more_opinion,
				R.id.tv_more_help, R.id.tv_more_about };
		Class<?>[] screens = { AddEquipmentActivity.class, MsgActivity.class, BagActivity.class, ModifyPwdActivity.class,
				OpinionActivity.class, HelpActivity.class, AboutActivity.class };
		// getNextStartedActivity consumes the recorded intent. Each loop pass therefore sees only
		// the intent its own click produced, and the click order must match the two arrays index
		// by index.
		for (int i = 0; i < ids.length; i++) {
			main.findViewById(ids[i]).performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
	}

	/**
	 * Fills old, new and confirm fields, then presses confirm. Both the local checks and the
	 * server request start from that single button.
	 */
	private static void typePasswords(Activity screen, String old, String neu, String confirm) {
		((EditText) screen.findViewById(R.id.et_oldpass)).setText(old);
		((EditText) screen.findViewById(R.id.et_newpass)).setText(neu);
		((EditText) screen.findViewById(R.id.et_cp_surepass)).setText(confirm);
		screen.findViewById(R.id.btn_sure).performClick();
		Screen.settle(300);
	}

	/**
	 * A successful change finishes the screen, starts RegisterActivity and shows the success
	 * dialog. The server then holds md5 of the new password, so the test compares hashes, not
	 * plain text.
	 */
	@Test
	public void changePasswordKeepsTheNewOneAndGoesToThePhoneNumberScreen() {
		Activity screen = openFromMore(mainOn(R.id.rbt_more), R.id.tv_more_pwd);
		typePasswords(screen, "123456", "654321", "654321");
		assertTrue(Screen.waitFor(screen::isFinishing, 5000));
		assertEquals(RegisterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(Screen.dialogTexts().contains("密码修改成功，请重新登录"));
		assertEquals(md5("654321"), Screen.server().store().users.get(0).mima);
	}

	@Test
	public void changePasswordChecksItsInputsAndShowsTheServersRefusal() {
		Activity screen = openFromMore(mainOn(R.id.rbt_more), R.id.tv_more_pwd);
		// The local checks run in this order: an empty old password, a new password of 5
		// characters, then a mismatched confirmation. Each case shows its own string resource, and
		// its dialog is dismissed so the next check reads a new latest dialog.
		typePasswords(screen, "", "654321", "654321");
		assertTrue(Screen.dialogTexts().contains(screen.getString(R.string.txsetinfo)));
		ShadowDialog.getLatestDialog().dismiss();
		typePasswords(screen, "123456", "12345", "12345");
		assertTrue(Screen.dialogTexts().contains(screen.getString(R.string.txnewpassLength)));
		ShadowDialog.getLatestDialog().dismiss();
		typePasswords(screen, "123456", "654321", "654320");
		assertTrue(Screen.dialogTexts().contains(screen.getString(R.string.txPassduibi)));
		ShadowDialog.getLatestDialog().dismiss();
		// No updatepwd call reached the server, which proves the three rejections above were
		// decided on the phone.
		assertFalse(Screen.server().calls().contains("childset/updatepwd"));
		// A wrong old password does reach the server. Its refusal text is shown, the screen stays
		// open, and the stored hash is still md5 of 123456.
		typePasswords(screen, "111111", "654321", "654321");
		assertTrue(Screen.waitFor(() -> Screen.dialogTexts().contains("原密码错误"), 5000));
		assertFalse(screen.isFinishing());
		assertEquals(md5("123456"), Screen.server().store().users.get(0).mima);
	}

	@Test
	public void feedbackAfterAnAutomaticLoginIsSentWithThePhoneNumber() {
		// Caching a token before WelcomeActivity starts makes it log in by itself, with no call to
		// Flows.login. Feedback must still carry the account's phone number.
		CommMethod.saveWithCache(RuntimeEnvironment.getApplication(), "token", "T13800000001");
		WelcomeActivity welcome = Screen.launch(WelcomeActivity.class, null);
		assertTrue(Screen.waitFor(welcome::isFinishing, 5000));
		MainActivity main = (MainActivity) Screen.follow(welcome);
		Screen.settle(300);
		main.findViewById(R.id.rbt_more).performClick();
		Screen.settle(300);
		Activity screen = openFromMore(main, R.id.tv_more_opinion);
		// Submitting with an empty text field is refused with the txjianyi dialog. The dialog is
		// dismissed before the real text is typed and sent.
		screen.findViewById(R.id.btn_submit).performClick();
		Screen.settle(200);
		assertTrue(Screen.dialogTexts().contains(screen.getString(R.string.txjianyi)));
		ShadowDialog.getLatestDialog().dismiss();
		((EditText) screen.findViewById(R.id.et_opinion)).setText("定位有时不准");
		screen.findViewById(R.id.btn_submit).performClick();
		assertTrue(Screen.waitFor(screen::isFinishing, 5000));
		String kept = Screen.server().store().feedback.get(0);
		// phone (phone data, app version): text
		assertTrue(kept, kept.matches("(?s)13800000001 \\(.+, 1\\.0\\): 定位有时不准"));
	}

	@Test
	public void helpShowsItsPageThroughHelpWebViewClientAndBackCloses() {
		Activity help = openFromMore(mainOn(R.id.rbt_more), R.id.tv_more_help);
		WebView web = (WebView) help.findViewById(R.id.webpage);
		// The page must be loaded through HelpWebViewClient, and the last loaded URL must be the
		// fixed help address.
		assertTrue(shadowOf(web).getWebViewClient() instanceof HelpWebViewClient);
		assertEquals("http://www.docs.example:8088/doc/etws/index.html", shadowOf(web).getLastLoadedUrl());
		help.findViewById(R.id.imbtn_left).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void aboutShowsNameAndVersionAndBackCloses() {
		Activity about = openFromMore(mainOn(R.id.rbt_more), R.id.tv_more_about);
		List<String> texts = Screen.texts(about);
		assertTrue(texts.contains(about.getString(R.string.app_name)));
		// The version line is the txversion label joined directly to 1.0, with nothing in between.
		// The message prints every text found on the screen if the check fails.
		assertTrue(texts.toString(), texts.contains(about.getString(R.string.txversion) + "1.0"));
		about.findViewById(R.id.imbtn_left).performClick();
		assertTrue(about.isFinishing());
	}

	/**
	 * Uses the same md5 helper the app uses, so the hashes compare equal with the server's stored
	 * mima values.
	 */
	private static String md5(String s) {
		return com.talriza.kit.utils.util.FileNameUtils.md5(s);
	}
}
