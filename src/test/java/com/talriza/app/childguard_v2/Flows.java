package com.talriza.app.childguard_v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.talriza.childguard.R;

import org.robolectric.Robolectric;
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

	/** A finger drag over the view by dy pixels (positive = down). */
	static void drag(View v, float dy) {
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/** Gives the phone one contact, as the contact picker's phone-data URI answers it. */
	static void contact(String name, String phone) {
		Contacts.person = new Object[] { name, phone, 0, 1 };
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
	}

	/** The phone's contacts: the one person that {@link #contact} gave. */
	public static class Contacts extends ContentProvider {
		static Object[] person;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(person);
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
