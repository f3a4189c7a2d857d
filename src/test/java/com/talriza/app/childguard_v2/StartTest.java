/*
 * Robolectric tests of the first screens: the splash forwards to the phone-number screen, an empty
 * number is refused with a message, and the version check brings no upgrade offer.
 */
package com.talriza.app.childguard_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Screen;

/** The app starts with nothing saved on the splash screen, then the phone-number screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void freshServer() {
		Screen.reset();
	}

	@Test
	public void startsOnSplashThenPhoneNumberScreen() {
		WelcomeActivity welcome = Screen.launch(WelcomeActivity.class, null);
		assertTrue(welcome.findViewById(android.R.id.content).isShown());
		// 2000 ms lets the splash delay pass before follow looks for the activity it started.
		Screen.settle(2000);
		Activity next = Screen.follow(welcome);
		assertEquals(RegisterActivity.class, next.getClass());
		// The splash finishes itself once it has started the next screen.
		assertTrue(welcome.isFinishing());
		assertTrue(Screen.texts(next).contains(next.getString(com.talriza.childguard.R.string.app_name)));
	}

	@Test
	public void emptyPhoneNumberShowsItsMessage() {
		RegisterActivity register = Screen.launch(RegisterActivity.class, null);
		register.findViewById(com.talriza.childguard.R.id.btn_next).performClick();
		Screen.settle(200);
		assertTrue(Screen.dialogTexts().contains(register.getString(com.talriza.childguard.R.string.txshuruPHONE)));
	}

	@Test
	public void versionCheckIsAnsweredWithoutAnUpgradeOffer() {
		RegisterActivity register = Screen.launch(RegisterActivity.class, null);
		// Waits up to 5000 ms for the check to reach the server, then 500 ms more, so any reply
		// dialog would have appeared before its absence is asserted.
		assertTrue(Screen.waitFor(() -> Screen.server().calls().contains("childset/mobbanben"), 5000));
		Screen.settle(500);
		assertFalse(Screen.dialogTexts().contains(register.getString(com.talriza.childguard.R.string.tishi_shengji)));
	}
}
