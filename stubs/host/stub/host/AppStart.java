package stub.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.talriza.app.childguard_v2.WelcomeActivity;

/**
 * The start: runs the launcher activity in Robolectric (the host) against the server stand-in, lets the screens
 * settle, prints the current activity and its visible texts and saves the screen as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Screen.reset();
		System.out.println("server stand-in: " + Screen.server().baseUrl());
		Activity activity = Screen.launch(WelcomeActivity.class, null);
		Screen.settle(2500);
		Activity next;
		while ((next = Screen.follow(activity)) != null) {
			activity = next;
			Screen.settle(1500);
		}
		System.out.println("current activity: " + activity.getClass().getName());
		for (String text : Screen.texts(activity)) {
			System.out.println("  text: " + text);
		}
		for (String text : Screen.dialogTexts()) {
			System.out.println("  dialog: " + text);
		}
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File(System.getProperty("user.dir"), "target/start-screen.png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved: " + png);
	}
}
