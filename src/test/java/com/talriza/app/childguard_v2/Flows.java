package com.talriza.app.childguard_v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.talriza.childguard.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.host.Screen;

/** Ways into the app that many tests share, taken through the real screens. */
final class Flows {
	private Flows() {
	}

	/**
	 * Logs in on the login screen as the phone-number screen opens it (extra "phone") and returns the screen the app
	 * opens next (the main screen, or the add-watch screen for an account without watches); null when none opens.
	 */
	static Activity login(String phone, String password) {
		LoginActivity login = Screen.launch(LoginActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
						.putExtra("phone", phone));
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		Screen.waitFor(() -> login.isFinishing(), 5000);
		Activity next = Screen.follow(login);
		Screen.settle(300);
		return next;
	}

	/**
	 * Registers a new phone number as a new user does (phone-number screen, Next, OK, the SMS code the stand-in
	 * "sent", a password) and returns the screen the app opens next (the add-watch screen); null when none opens.
	 */
	static Activity register(String phone, String password) {
		RegisterActivity register = Screen.launch(RegisterActivity.class, null);
		((EditText) register.findViewById(R.id.et_phone)).setText(phone);
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		register.findViewById(R.id.btn_next).performClick();
		Screen.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before, 5000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.settle(100);
		Activity code = Screen.follow(register);
		Screen.waitFor(() -> Screen.server().lastSmsCode(phone) != null, 5000);
		((EditText) code.findViewById(R.id.et_password)).setText(password);
		((EditText) code.findViewById(R.id.et_idcode)).setText(Screen.server().lastSmsCode(phone));
		code.findViewById(R.id.btn_finish).performClick();
		Screen.waitFor(() -> code.isFinishing(), 5000);
		Activity next = Screen.follow(code);
		Screen.settle(300);
		return next;
	}
}
