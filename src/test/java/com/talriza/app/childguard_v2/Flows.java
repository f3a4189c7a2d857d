package com.talriza.app.childguard_v2;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talriza.childguard.R;

import org.robolectric.RuntimeEnvironment;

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
}
