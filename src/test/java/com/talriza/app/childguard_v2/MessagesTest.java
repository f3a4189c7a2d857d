/*
 * Robolectric tests of MsgActivity, the message list with its system and bind tabs, of
 * MsgGoActivity, the thread view where a bind application is agreed or refused, and of
 * BagActivity, the service packages with buying and their pictures. messages logs in, launches the
 * list without extras and, for any tab but the system one, checks that tab's radio button and
 * waits again. loaded treats the hidden title progress bar as the end of a list reply. Message
 * states are read back both from the row views' text and colour and from the server store through
 * stored.
 */
package com.talriza.app.childguard_v2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talriza.childguard.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.host.Screen;
import stub.server.Store;

/** Messages (list, read, delete, answering a bind application) and service packages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	/**
	 * The text colour used for an agreed or passed bind answer.
	 */
	private static final int GREEN = 0xFF36A770;

	@Before
	public void freshServer() {
		Screen.reset();
	}

	/** Logs in and opens the messages screen (as the More tab does: no extras), on the given type's tab. */
	private static MsgActivity messages(String phone, int typeButton) {
		Flows.login(phone, "123456");
		MsgActivity msg = Screen.launch(MsgActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class));
		assertTrue(loaded(msg));
		// The system tab loads first by default, so only other tabs need a second check and wait.
		if (typeButton != R.id.rbt_sys_msg) {
			((RadioGroup) msg.findViewById(R.id.rg_msg)).check(typeButton);
			assertTrue(loaded(msg));
		}
		return msg;
	}

	/** Waits for the list reply (the title bar's progress goes) and the rows' layout. */
	private static boolean loaded(Activity msg) {
		// The progress bar hides when the list reply has been handled; the extra settle lets the
		// rows lay out.
		boolean done = Screen.waitFor(() -> !msg.findViewById(R.id.progressBar).isShown(), 5000);
		Screen.settle(100);
		return done;
	}

	private static ListView list(Activity msg) {
		return (ListView) msg.findViewById(R.id.list_msg);
	}

	private static Store.Msg stored(int id) {
		for (Store.Msg m : Screen.server().store().messages)
			if (m.usermessagesid == id)
				return m;
		// Returns null when the message is no longer stored, for example after a delete.
		return null;
	}

	/** Taps the first row and returns the thread screen it opens. */
	private static MsgGoActivity openFirst(MsgActivity msg) {
		// Passes the real first child so the click reaches the row as a user tap would.
		list(msg).performItemClick(list(msg).getChildAt(0), 0, 0);
		MsgGoActivity thread = (MsgGoActivity) Screen.follow(msg);
		// The wait's result is not asserted; callers check the thread's content themselves.
		Screen.waitFor(() -> ((LinearLayout) thread.findViewById(R.id.ll_allinfo)).getChildCount() > 0, 5000);
		return thread;
	}

	@Test
	public void messagesAreListedByTypeWithTheirStates() {
		MsgActivity msg = messages("13800000001", R.id.rbt_sys_msg);
		List<String> texts = Screen.texts(msg);
		assertTrue(texts.contains("王小明离开了安全区域“学校”"));
		// System messages carry no untreated state text.
		assertFalse(texts.contains(msg.getString(R.string.txweichuli)));
		((RadioGroup) msg.findViewById(R.id.rg_msg)).check(R.id.rbt_bang_msg);
		assertTrue(loaded(msg));
		assertTrue(Screen.texts(msg).contains(msg.getString(R.string.txweichuli)));
		// An untreated bind application shows its state in black.
		assertEquals(0xFF000000, ((TextView) list(msg).getChildAt(0).findViewById(R.id.tv_state)).getCurrentTextColor());
		assertTrue(Screen.texts(msg).contains("13800000004申请绑定王小明的设备，关系：外婆"));
		assertFalse(Screen.texts(msg).contains("王小明离开了安全区域“学校”"));

		// a user without messages: the list goes and the server's text shows
		MsgActivity empty = messages("13800000002", R.id.rbt_sys_msg);
		assertEquals(View.GONE, list(empty).getVisibility());
		// For a user with no messages the list is hidden, and the toast shows the server's text,
		// which matches info_new.
		assertEquals(empty.getString(R.string.info_new), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingAMessageMarksItReadAndOpensItsThread() {
		MsgActivity msg = messages("13800000001", R.id.rbt_sys_msg);
		MsgGoActivity thread = openFirst(msg);
		// Opening message 501 sets its read flag on the server.
		assertTrue(Screen.waitFor(() -> stored(501).yidu == 1, 5000));
		assertTrue(Screen.texts(thread).contains("王小明离开了安全区域“学校”"));
		// the underlined help link under the thread opens the help screen
		View help = thread.findViewById(R.id.tv_help);
		long t = SystemClock.uptimeMillis();
		// The help link reacts to touch, so the tap is delivered as a down and an up event at
		// (1,1), 50 ms apart.
		help.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		help.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(HelpActivity.class.getName(), shadowOf(thread).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void swipingLeftAndPressingDeleteRemovesTheMessage() {
		MsgActivity msg = messages("13800000001", R.id.rbt_sys_msg);
		ListView list = list(msg);
		View row = list.getChildAt(0);
		// The swipe starts mid-height on the first row at 80% of the list's width.
		float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() * 0.8f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Five moves of 40 px each, 20 ms apart, end 200 px to the left, where the up event is
		// sent.
		for (int i = 1; i <= 5; i++)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 200, y, 0));
		// The left swipe shows a delete popup for the row.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.id_item_btn).performClick();
		assertTrue(Screen.waitFor(() -> list.getVisibility() == View.GONE, 5000));
		assertNull(stored(501));
		// Two list requests: the first load and the reload after the delete.
		assertEquals(2, Screen.server().calls().stream().filter("childmeg/getlist"::equals).count());
		assertEquals(msg.getString(R.string.info_new), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void adminAgreesToABindApplication() {
		MsgGoActivity thread = openFirst(messages("13800000001", R.id.rbt_bang_msg));
		thread.findViewById(R.id.btn_agree).performClick();
		assertTrue(Screen.waitFor(() -> Screen.dialogTexts().contains(thread.getString(R.string.txOkBand)), 5000));
		LinearLayout entries = (LinearLayout) thread.findViewById(R.id.ll_allinfo);
		// The answer adds a second entry to the thread, and the newest one comes first.
		assertTrue(Screen.waitFor(() -> entries.getChildCount() == 2, 5000));
		assertEquals("管理员已同意您绑定王小明的设备", ((TextView) entries.getChildAt(0).findViewById(R.id.tv_info)).getText());
		// Agreeing sets the application's flag to 1.
		assertEquals(1, stored(502).flag);
		assertNotNull(Screen.server().store().bindings.stream()
				.filter(b -> b.yonghuid == 4 && b.huiyuanid == 101 && b.guanliyuan == 0).findFirst().orElse(null));
		// the answer's state on both sides' lists: agreed for the admin, passed for the applicant
		MsgActivity admin = messages("13800000001", R.id.rbt_bang_msg);
		TextView state = (TextView) list(admin).getChildAt(0).findViewById(R.id.tv_state);
		assertEquals(admin.getString(R.string.txtongyi), state.getText().toString());
		assertEquals(GREEN, state.getCurrentTextColor());
		MsgActivity applicant = messages("13800000004", R.id.rbt_bang_msg);
		state = (TextView) list(applicant).getChildAt(0).findViewById(R.id.tv_state);
		assertEquals(applicant.getString(R.string.txtongguo), state.getText().toString());
		assertEquals(GREEN, state.getCurrentTextColor());
	}

	@Test
	public void adminRefusesABindApplication() {
		MsgGoActivity thread = openFirst(messages("13800000001", R.id.rbt_bang_msg));
		thread.findViewById(R.id.btn_refuse).performClick();
		LinearLayout entries = (LinearLayout) thread.findViewById(R.id.ll_allinfo);
		assertTrue(Screen.waitFor(() -> entries.getChildCount() == 2, 5000));
		assertEquals("管理员拒绝了您绑定王小明的设备", ((TextView) entries.getChildAt(0).findViewById(R.id.tv_info)).getText());
		// Refusing sets the flag to 0 and binds nobody.
		assertEquals(0, stored(502).flag);
		assertNull(Screen.server().store().bindings.stream().filter(b -> b.yonghuid == 4).findFirst().orElse(null));
		TextView state = (TextView) list(messages("13800000001", R.id.rbt_bang_msg)).getChildAt(0).findViewById(R.id.tv_state);
		// A refused application shows its state in red.
		assertEquals(0xFFFF0000, state.getCurrentTextColor());
	}

	@Test
	public void packagesAreListedAndABoughtOneStaysUnpaid() {
		Flows.login("13800000001", "123456");
		BagActivity bag = Screen.launch(BagActivity.class, new Intent(RuntimeEnvironment.getApplication(), BagActivity.class));
		ListView list = (ListView) bag.findViewById(R.id.list_taocan);
		// Three packages on the server give three rows.
		assertTrue(Screen.waitFor(() -> list.getChildCount() == 3, 5000));
		List<String> texts = Screen.texts(bag);
		for (String s : new String[] { "套餐包1年", "套餐价格120", "优惠价格99", "定位、轨迹、安全区域报警一年服务" })
			assertTrue(s, texts.contains(s));
		assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.img_taocan)).getDrawable());

		list.getChildAt(0).findViewById(R.id.btn_buynow).performClick();
		Screen.settle(200);
		assertTrue(Screen.dialogTexts().contains(bag.getString(R.string.txbuy_confirm)));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The payment is cancelled part way, so no success text appears.
		assertTrue(Screen.waitFor(() -> Screen.dialogTexts().contains("用户中途取消支付"), 5000));
		assertFalse(Screen.dialogTexts().contains(bag.getString(R.string.txpay_ok)));
		// The order is still recorded, for package 1, with state 0, that is, unpaid.
		assertEquals(1, Screen.server().store().orders.size());
		assertEquals(1, Screen.server().store().orders.get(0).get("taocanid").getAsInt());
		assertEquals(0, Screen.server().store().orders.get(0).get("state").getAsInt());
	}

	/** The files of the pictures that the package rows show (null for a row that shows the default icon). */
	private static List<String> pictureFiles(ListView list) {
		List<String> files = new ArrayList<String>();
		for (int row = 0; row < list.getChildCount(); row++) {
			ImageView image = (ImageView) list.getChildAt(row).findViewById(R.id.img_taocan);
			// getCreatedFromPath is null when a row's bitmap was not decoded from a file.
			files.add(shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromPath());
		}
		return files;
	}

	@Test
	public void packageRowsShowTheirOwnPictures_atOnceWhenOpenedAgain() throws Exception {
		MainActivity main = (MainActivity) Flows.login("13800000001", "123456");
		main.findViewById(R.id.rbt_more).performClick();
		Screen.settle(300);
		main.findViewById(R.id.tv_more_bag).performClick();
		BagActivity bag = (BagActivity) Screen.follow(main);
		ListView list = (ListView) bag.findViewById(R.id.list_taocan);
		// Waits until every row shows a picture loaded from a file.
		assertTrue(Screen.waitFor(() -> list.getChildCount() == 3 && !pictureFiles(list).contains(null), 5000));
		List<String> files = pictureFiles(list);
		for (int row = 0; row < 3; row++) // the stand-in's images/taocan_1.png … taocan_3.png, in the packages' order
			assertArrayEquals(getClass().getResourceAsStream("/images/taocan_" + (row + 1) + ".png").readAllBytes(),
					Files.readAllBytes(Paths.get(files.get(row))));

		// The back button closes the package screen, so the next tap opens a new one.
		bag.titleBar.leftButton.performClick();
		assertTrue(bag.isFinishing());
		main.findViewById(R.id.tv_more_bag).performClick();
		ListView again = (ListView) Screen.follow(main).findViewById(R.id.list_taocan);
		assertTrue(Screen.waitFor(() -> again.getChildCount() == 3, 5000));
		// Opening the screen again shows the same files.
		assertEquals(files, pictureFiles(again));
		// The server saw only one request for the first picture, so the second opening used the
		// saved file.
		assertEquals(1, Collections.frequency(Screen.server().calls(), "images/taocan_1.png"));
	}
}
