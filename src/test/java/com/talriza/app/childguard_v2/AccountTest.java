/*
 * Robolectric tests that drive the account screens the way a user would: typing into fields,
 * clicking buttons and dialog buttons, then waiting until the server object from Screen.server()
 * records the expected call. Helpers chain the screens: checkPhone feeds codeScreen, loginScreen
 * feeds loginRefused and resetScreen, and Screen.follow returns the activity a screen started.
 * Assertions pair what the user sees (dialog texts, toasts, field texts, button state) with
 * effects on the server side, such as recorded calls, SMS codes and issued tokens. They also check
 * the token kept in AppHolder and through CommMethod.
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
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.app.childguard_v2.net.CommMethod;
import com.talriza.childguard.R;
import com.talriza.kit.utils.util.FileUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.host.Screen;

/** Phone check, SMS registration, login, forgotten password, automatic login and the upgrade offer. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * A number the server does not know, so the phone check offers registration for it instead of
	 * login.
	 */
	private static final String NEW_PHONE = "13900000009";

	@Before
	public void freshServer() {
		// Runs before each test. The tests rely on fresh server records, for example asserting
		// that childuser/reg or the APK file was never requested.
		Screen.reset();
	}

	// ---- helpers that act as the user ----

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * performClick runs the click listener at once on the test thread; any network reply still has
	 * to be waited for.
	 */
	private static void press(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/**
	 * Acts on the most recently shown dialog, so the intended dialog must be the latest one; it
	 * then settles for 100 ms before the next step.
	 */
	private static void pressDialog(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		Screen.settle(100);
	}

	/**
	 * Looks for the exact resource text as one of the dialog texts, not as a substring of one.
	 */
	private static boolean dialogShows(Activity a, int stringId) {
		return Screen.dialogTexts().contains(a.getString(stringId));
	}

	/** The phone-number screen with the number typed and Next pressed, after the reply arrived. */
	private static RegisterActivity checkPhone(String phone) {
		RegisterActivity register = Screen.launch(RegisterActivity.class, null);
		Screen.settle(300);
		type(register, R.id.et_phone, phone);
		press(register, R.id.btn_next);
		// Waits up to 5 s for the checkphone call to be recorded, then settles 300 ms so the
		// resulting dialog or screen change has happened before the caller inspects it.
		Screen.waitFor(() -> Screen.server().calls().contains("childuser/checkphone"), 5000);
		Screen.settle(300);
		return register;
	}

	/** The SMS-code screen of a new number, reached as the user does: Next, then OK in the confirm dialog. */
	private static IdcodeGetActivity codeScreen() {
		RegisterActivity register = checkPhone(NEW_PHONE);
		// OK in the confirm dialog opens the code screen; waiting for an SMS code shows that the
		// screen's send request reached the server.
		pressDialog(DialogInterface.BUTTON_POSITIVE);
		IdcodeGetActivity code = (IdcodeGetActivity) Screen.follow(register);
		Screen.waitFor(() -> Screen.server().lastSmsCode(NEW_PHONE) != null, 5000);
		Screen.settle(200);
		return code;
	}

	/** The login screen as the phone check opens it. */
	private static LoginActivity loginScreen(String phone) {
		// The phone extra matches how the phone check opens this screen; the first test checks
		// that tv_state shows the number.
		return Screen.launch(LoginActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("phone", phone));
	}

	/** Logs in with a password the server refuses; true when its message shows and the screen stays. */
	private static boolean loginRefused(String phone, String password) {
		LoginActivity login = loginScreen(phone);
		type(login, R.id.et_password, password);
		press(login, R.id.btn_login);
		// Both conditions must hold: the server's wrong-password text appears within 5 s, and the
		// login screen is still open.
		return Screen.waitFor(() -> Screen.dialogTexts().contains("密码错误"), 5000) && !login.isFinishing();
	}

	private static ReFindPassActivity resetScreen(String phone) {
		LoginActivity login = loginScreen(phone);
		press(login, R.id.tv_getpassword);
		// Tapping tv_getpassword must start the reset screen; any other activity makes the cast
		// fail the test.
		return (ReFindPassActivity) Screen.follow(login);
	}

	private static Activity welcomeWithToken(String token) {
		// The token is saved before WelcomeActivity launches, so the screen sees it on start. The
		// helper waits for the screen to finish by itself before the caller follows to the next
		// one.
		CommMethod.saveString(RuntimeEnvironment.getApplication(), "token", token);
		WelcomeActivity welcome = Screen.launch(WelcomeActivity.class, null);
		Screen.waitFor(welcome::isFinishing, 5000);
		Screen.settle(200);
		return welcome;
	}

	// ---- job 1: phone check ----

	@Test
	public void phoneCheckOpensLoginForKnownNumberAndOffersCodeForNewOne() {
		// A known number goes straight to login and finishes the register screen, and the login
		// screen's state text includes the number.
		RegisterActivity known = checkPhone("13800000001");
		Activity login = Screen.follow(known);
		assertEquals(LoginActivity.class, login.getClass());
		assertTrue(known.isFinishing());
		String state = ((TextView) login.findViewById(R.id.tv_state)).getText().toString();
		assertTrue(state, state.contains("13800000001"));

		// A new number keeps the register screen open and shows a confirm dialog whose text ends
		// with the number.
		RegisterActivity fresh = checkPhone(NEW_PHONE);
		assertFalse(fresh.isFinishing());
		assertTrue(Screen.dialogTexts().toString(), Screen.dialogTexts().stream().anyMatch(t -> t.endsWith(NEW_PHONE)));
		assertTrue(dialogShows(fresh, R.string.tishi));
		pressDialog(DialogInterface.BUTTON_POSITIVE);
		Activity code = Screen.follow(fresh);
		assertEquals(IdcodeGetActivity.class, code.getClass());
		// The code screen's text is the YZMSent string followed directly by the number.
		assertTrue(Screen.texts(code).contains(code.getString(R.string.YZMSent) + NEW_PHONE));
	}

	@Test
	public void versionCheckKeepsTheLastNumberForTheNextVisit() {
		// The first launch's phone check stores the number. The second launch is waited on until
		// mobbanben has been called exactly twice, once per launch, before a third launch reads
		// the pre-filled field.
		checkPhone("13800000001");
		Screen.launch(RegisterActivity.class, null);
		assertTrue(Screen.waitFor(() -> Screen.server().calls().stream().filter("childset/mobbanben"::equals).count() == 2, 5000));
		Screen.settle(300);
		RegisterActivity next = Screen.launch(RegisterActivity.class, null);
		assertEquals("13800000001", ((EditText) next.findViewById(R.id.et_phone)).getText().toString());
	}

	// ---- job 2: registration ----

	@Test
	public void registerWithSmsCodeCreatesAccountKeepsTokenAndOpensAddWatch() {
		IdcodeGetActivity screen = codeScreen();
		String code = Screen.server().lastSmsCode(NEW_PHONE);
		assertNotNull(code);
		assertTrue(Screen.dialogTexts().contains("验证码已发送到" + NEW_PHONE));
		pressDialog(DialogInterface.BUTTON_POSITIVE);
		Button resend = (Button) screen.findViewById(R.id.btn_getagain);
		assertFalse(resend.isEnabled());
		// Right after the code is sent, resend is disabled and counts down; the pattern accepts 50
		// to 59 followed by the seconds string, which leaves room for a few seconds to pass.
		assertTrue(resend.getText().toString(), resend.getText().toString().matches("5\\d" + screen.getString(R.string.s)));

		type(screen, R.id.et_password, "abc12345");
		type(screen, R.id.et_idcode, code);
		press(screen, R.id.btn_finish);
		assertTrue(Screen.waitFor(screen::isFinishing, 5000));
		Activity next = Screen.follow(screen);
		assertEquals(AddEquipmentActivity.class, next.getClass());

		String token = Screen.server().tokenOf(NEW_PHONE);
		assertNotNull(token);
		assertEquals(token, AppHolder.getInstance().getToken());
		assertEquals(token, CommMethod.loadString(RuntimeEnvironment.getApplication(), "token"));
		// Logging in with the new password reaches the same screen, which shows that the account
		// was created with that password.
		assertEquals(next.getClass(), Flows.login(NEW_PHONE, "abc12345").getClass());
	}

	@Test
	public void registrationRefusesEmptyOrWrongInputAndWrongCodeAndCountsDownResend() {
		IdcodeGetActivity screen = codeScreen();
		String code = Screen.server().lastSmsCode(NEW_PHONE);

		// The local checks run in order: an empty password first, then an empty code, then a
		// 5-character password, and none of them sends a request.
		press(screen, R.id.btn_finish);
		assertTrue(dialogShows(screen, R.string.txPassNull));
		type(screen, R.id.et_password, "abc12345");
		press(screen, R.id.btn_finish);
		assertTrue(dialogShows(screen, R.string.YZMNull));
		type(screen, R.id.et_idcode, code);
		type(screen, R.id.et_password, "abc12");
		press(screen, R.id.btn_finish);
		assertTrue(dialogShows(screen, R.string.passLength));
		assertFalse(Screen.server().calls().contains("childuser/reg"));

		type(screen, R.id.et_password, "abc12345");
		// Chooses a code that is sure to differ from the real one.
		type(screen, R.id.et_idcode, code.equals("000000") ? "111111" : "000000");
		press(screen, R.id.btn_finish);
		assertTrue(Screen.waitFor(() -> Screen.server().calls().contains("childuser/reg"), 5000));
		Screen.settle(300);
		// A wrong code does reach the server, but it is refused with a toast, the screen stays,
		// and no token is issued.
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertNull(Screen.server().tokenOf(NEW_PHONE));

		// after 60 s the code can be asked for again
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		Button resend = (Button) screen.findViewById(R.id.btn_getagain);
		assertTrue(resend.isEnabled());
		assertEquals(screen.getString(R.string.again), resend.getText().toString());
	}

	// ---- job 3: login ----

	@Test
	public void loginOpensMainWithWatchesAndAddWatchWithout() {
		Activity main = Flows.login("13800000001", "123456");
		assertEquals(MainActivity.class, main.getClass());
		// The seeded account's token is "T" plus the number, and it must be present both in
		// AppHolder and in CommMethod storage.
		assertEquals("T13800000001", AppHolder.getInstance().getToken());
		assertEquals("T13800000001", CommMethod.loadString(RuntimeEnvironment.getApplication(), "token"));
		assertEquals("13800000001", AppHolder.getInstance().getLoginBean().getYonghu().getShouji());
		// This account has three watches, so MainActivity opens. The second account has none and
		// gets AddEquipmentActivity with ishave set to "nothave".
		assertEquals(3, AppHolder.getInstance().getLoginBean().getDevicelist().size());

		Activity add = Flows.login("13800000002", "123456");
		assertEquals(AddEquipmentActivity.class, add.getClass());
		assertEquals("nothave", add.getIntent().getStringExtra("ishave"));
		assertEquals(Screen.server().tokenOf("13800000002"), AppHolder.getInstance().getToken());
	}

	@Test
	public void loginRefusesWrongPasswordWithServerMessageAndWrongLengthBeforeSending() {
		LoginActivity login = loginScreen("13800000001");
		// Five characters are refused locally: the passLength dialog shows and no login call
		// reaches the server.
		type(login, R.id.et_password, "12345");
		press(login, R.id.btn_login);
		Screen.settle(300);
		assertTrue(dialogShows(login, R.string.passLength));
		assertFalse(Screen.server().calls().contains("childuser/login"));
		assertTrue(loginRefused("13800000001", "654321"));
	}

	// ---- job 4: forgotten password ----

	@Test
	public void forgottenPasswordIsResetWithSmsCode() {
		// Uses the account without watches, so the logins after the reset end on
		// AddEquipmentActivity.
		ReFindPassActivity reset = resetScreen("13800000002");
		press(reset, R.id.btn_getidcode);
		assertTrue(Screen.waitFor(() -> Screen.server().lastSmsCode("13800000002") != null, 5000));
		Screen.settle(300);
		pressDialog(DialogInterface.BUTTON_POSITIVE);
		String code = Screen.server().lastSmsCode("13800000002");

		type(reset, R.id.et_password, "newpass1");
		type(reset, R.id.et_surepass, "newpass2");
		type(reset, R.id.et_idcode, code);
		press(reset, R.id.btn_sure);
		Screen.settle(200);
		// Mismatched passwords are refused locally with txpassBuyizhi before forgotpwd is sent.
		assertTrue(dialogShows(reset, R.string.txpassBuyizhi));
		assertFalse(Screen.server().calls().contains("childuser/forgotpwd"));
		pressDialog(DialogInterface.BUTTON_POSITIVE);

		type(reset, R.id.et_surepass, "newpass1");
		press(reset, R.id.btn_sure);
		// The success dialog keeps the reset screen open until its OK is clicked, and that click
		// finishes the screen.
		assertTrue(Screen.waitFor(() -> Screen.dialogTexts().contains("密码重置成功，请重新登录"), 5000));
		assertFalse(reset.isFinishing());
		pressDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(reset.isFinishing());

		assertEquals(AddEquipmentActivity.class, Flows.login("13800000002", "newpass1").getClass());
		// After the reset the old password is refused.
		assertTrue(loginRefused("13800000002", "123456"));
	}

	// ---- job 5: start with a saved token ----

	@Test
	public void startWithSavedTokenLogsInByItself() {
		// A token of the seeded account logs in without any user input and opens MainActivity.
		Activity welcome = welcomeWithToken("T13800000001");
		Activity next = Screen.follow(welcome);
		assertEquals(MainActivity.class, next.getClass());
		assertEquals("13800000001", AppHolder.getInstance().getLoginBean().getYonghu().getShouji());
	}

	@Test
	public void startWithUnknownTokenShowsMessageAndGoesToPhoneNumberScreen() {
		// An unknown token shows the overId toast and leads to the phone-number screen.
		Activity welcome = welcomeWithToken("Texpired");
		assertEquals(welcome.getString(R.string.overId), ShadowToast.getTextOfLatestToast());
		assertEquals(RegisterActivity.class, Screen.follow(welcome).getClass());
	}

	// ---- job 6: upgrade offer ----

	@Test
	public void upgradeOfferDownloadsTheFileAndOffersToInstallIt() throws Exception {
		// Creates the FileUtils SD-card root before the upgrade download starts.
		new File(FileUtils.getSdcardRoot()).mkdirs();
		// Sets the server's latest version to code 2, name "1.1", after which the register screen
		// shows the upgrade prompt.
		Screen.server().setLatestVersion(2, "1.1");
		RegisterActivity register = Screen.launch(RegisterActivity.class, null);
		assertTrue(Screen.waitFor(() -> dialogShows(register, R.string.tishi_shengji), 5000));
		pressDialog(DialogInterface.BUTTON_POSITIVE);

		Dialog download = ShadowDialog.getLatestDialog();
		assertEquals(register.getString(R.string.app_ruanjianshengji),
				((TextView) download.findViewById(R.id.tvTitle)).getText().toString());
		// peekNextStartedActivity only looks at the install Intent while waiting;
		// getNextStartedActivity then takes it.
		assertTrue(Screen.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null, 5000));
		Intent install = shadowOf(register).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The standard APK MIME type; the file at the Intent's path must hold exactly the text the
		// server returned.
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("childguard upgrade stand-in", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
		// After completion the progress bar reads 100, the tips text shows down_Ok, and the
		// download dialog is no longer showing.
		assertEquals(100, ((ProgressBar) download.findViewById(R.id.progress)).getProgress());
		assertEquals(register.getString(R.string.down_Ok), ((TextView) download.findViewById(R.id.tvTips)).getText().toString());
		assertTrue(Screen.server().calls().contains("files/childguard_v2.apk"));
		assertFalse(download.isShowing());
	}

	@Test
	public void upgradeOfferCancelClosesWithoutDownloadingAndMainScreenOffersAgain() {
		Screen.server().setLatestVersion(2, "1.1");
		RegisterActivity register = Screen.launch(RegisterActivity.class, null);
		assertTrue(Screen.waitFor(() -> dialogShows(register, R.string.tishi_shengji), 5000));
		// Cancel closes the prompt, leaves no dialog showing, and the APK is never requested.
		pressDialog(DialogInterface.BUTTON_NEGATIVE);
		Screen.settle(500);
		assertTrue(Screen.dialogTexts().isEmpty());
		assertFalse(Screen.server().calls().contains("files/childguard_v2.apk"));

		// Declining is not kept: after login the main screen offers the upgrade again.
		Activity main = Flows.login("13800000001", "123456");
		assertTrue(Screen.waitFor(() -> dialogShows(main, R.string.tishi_shengji), 5000));
	}
}
