/*
 * Catches uncaught exceptions app-wide. init keeps the previous default handler and installs this
 * singleton. On a crash it starts a thread that shows a toast, collects the package version and
 * the Build fields into deviceInfo, and writes them with the stack trace to a timestamped file in
 * a "crash" folder on external storage. It then waits three seconds and kills the process. init
 * must run before any crash so that context is set.
 */
package com.talriza.app.childguard_v2.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.talriza.kit.utils.util.Out;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 自身的异常捕捉
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Set by init. collectDeviceInfo and CrashToastThread both read it, so a crash before init
	 * leaves them with a null context.
	 */
	Context context;
	private static CrashHandler instance = new CrashHandler();

	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * Kept across calls. Later collections overwrite entries by key rather than adding to them.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();

	@SuppressLint("SimpleDateFormat")
	public SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread paramThread, Throwable paramThrowable) {
		// handleCrash returns false only for a null throwable, and only then is the previous
		// handler used, if there is one. Every other path, including a null throwable with no
		// previous handler, sleeps and then ends the process.
		if (!this.handleCrash(paramThrowable) && this.defaultHandler != null) {
			this.defaultHandler.uncaughtException(paramThread, paramThrowable);
		} else {
			try {
				// The pause gives the toast thread time to show its message before the process is
				// killed.
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				Log.e("CrashHandler", "error : ", e);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	private boolean handleCrash(Throwable ex) {

		Out.error("-0");

		if (ex == null) {

			Out.error("-1");
			return false;
		}

		Out.error("-2");

		// Toast needs a Looper, and the crashing thread may not have a usable one, so the toast is
		// shown from a new thread that prepares its own.
		new CrashToastThread(this).start();

		Out.error("-4");

		collectDeviceInfo(this.context);

		Out.error("-5");

		saveCrashLog(ex);

		return true;
	}

	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				this.deviceInfo.put("versionName", versionName);
				this.deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("CrashHandler", "an error occured when collect package info", e);
		}

		// Reads each declared field of android.os.Build by reflection. Any field that cannot be
		// read with a null target, or whose value is null, throws here and is logged and skipped.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				this.deviceInfo.put(field.getName(), field.get(null).toString());
				Log.d("CrashHandler", field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				Log.e("CrashHandler", "an error occured when collect crash info", e);
			}
		}
	}

	private String saveCrashLog(Throwable ex) {
		Out.error("bug0");
		String fileName = null;
		StringBuffer sb = new StringBuffer();
		// deviceInfo is a HashMap, so these key=value lines come out in no fixed order.
		for (Map.Entry<String, String> entry : this.deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}

		Out.error("bug1");

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// After the main trace, each cause in the chain is printed again as its own trace.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);

		Out.error("bug2");
		Out.error("bug:" + sb.toString());

		try {
			Out.error("bug3");
			Out.error("bug4");

		} catch (Exception e) {

			Out.error("bug5");
			Log.e("CrashHandler", "an error occured while writing file...", e);
		}
		try {

			long timestamp = System.currentTimeMillis();
			// The name has the form crash-<yyyy-MM-dd-HH-mm-ss>-<epoch millis>.log. The
			// millisecond suffix keeps two crashes within the same second in separate files.
			fileName = "crash-" + this.fileNameFormat.format(new Date()) + "-" + timestamp + ".log";
			// Without mounted external storage no file is written.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

				String path = Environment.getExternalStorageDirectory().getPath() + "/crash/";
				File dir = new File(path);
				if (!dir.exists()) {
					// The result of mkdirs is not checked. If the folder cannot be made, the
					// FileOutputStream below throws and the catch sets the name to null.
					dir.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(path + fileName);
				fos.write(sb.toString().getBytes());
				fos.close();
			}

		} catch (Exception e) {
			Log.e("CrashHandler", "an error occured while writing file...", e);
			fileName = null;
		}

		// handleCrash ignores this return value.
		return fileName;
	}
}
