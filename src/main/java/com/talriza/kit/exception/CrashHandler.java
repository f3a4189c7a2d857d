/*
 * Sets up a single lazily created handler for exceptions that no thread catches. When the
 * exception has a message, it shows a toast on a helper thread and merges device info and the
 * stack trace into one shared Properties object. It writes that object as a ".cr" file in the
 * app's private files directory, passes every ".cr" file found there to the report listener, and
 * then kills the process after five seconds. An exception whose message is null goes to whichever
 * handler was the default when the singleton was built. The context field must be non-null before
 * a crash is handled, because the toast, device info, file write and file listing all read it.
 */
package com.talriza.kit.exception;

import android.content.Context;
import android.text.format.Time;

import com.talriza.kit.KitConfig;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Properties;
import java.util.TreeSet;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,则记录应用程序错误日志于存储器,并提交错误日志
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {


    /**
     * 调试模式
     */
    public final static boolean DEBUG = KitConfig.getInstance().debugEnabled;


    /**
     * Read by the crash steps and by ToastThread; nothing in this class assigns it, so it has to
     * be set from outside before any crash arrives.
     */
    Context context;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static CrashHandler instance;

    /**
     * The handler that was default when the constructor ran; uncaughtException falls back to it
     * for exceptions it declines.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    // 用来存储设备信息和异常信息
    private Properties crashInfo = new Properties();
    /**
     * Receives each report file in postReport; while it is null, reports are only logged as a
     * warning.
     */
    private ReportListener reporter = null;

    /**
     * Captures the process-wide default handler at this moment, before this object can have been
     * installed, so the fallback never points back at itself.
     */
    private CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }


    /**
     * Returns the same instance on every call after the first.
     */
    public static CrashHandler getInstance() {

        if (instance == null)
            instance = new CrashHandler();
        return instance;
    }


    /**
     * uncaughtException 回调函数
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // handleException returns false only for a non-null exception with a null message, and
        // only then is the captured default handler used.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // Reached for handled exceptions, for a null exception (which handleException counts
            // as handled), and for a declined one when no default handler was captured.
            terminateProcess();
        }
    }

    public void terminateProcess() {

        // 暂停5秒后退出
        try {
            // The pause gives ToastThread and the report upload time to run before the process is
            // killed.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            Out.errorWithThrowable("CrashHandler", "Error : ", e);
        }
        // 退出程序
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }


    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
     * 
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        // Starts as true, so a null exception reports "handled" even though nothing is shown or
        // saved.
        boolean returnValue = true;

        if (ex == null) {
            Out.warnWithTag("CrashHandler", "handleException --- ex==null");
        } else {

            String errorMessage = ex.getLocalizedMessage();

            // With no message, nothing is toasted, saved or sent, and the default handler takes
            // over.
            if (null == errorMessage) {
                returnValue = false;
            } else {
                // The toast runs on a fresh thread that prepares its own Looper, so it does not
                // depend on the crashing thread having one.
                new ToastThread(this, errorMessage).start();

                // crashInfo is shared across calls, so keys from an earlier crash stay unless this
                // call overwrites them.
                crashInfo.putAll(SystemUtils.getDeviceInfo(context));

                // The returned name is ignored; sendCrashReports lists the directory itself and
                // picks up the new file when it was written.
                saveCrashReport(ex);

                // 发送报告到监控端
                sendCrashReports(context);
            }
        }

        return returnValue;
    }

    /**
     * Sends every ".cr" file in the files directory, including ones left by earlier crashes, in
     * the TreeSet's plain string order.
     */
    private void sendCrashReports(Context context) {
        String[] crFiles = listCrashFiles(context);
        if (crFiles != null && crFiles.length > 0) {
            TreeSet<String> sortedFiles = new TreeSet<String>();
            sortedFiles.addAll(Arrays.asList(crFiles));
            for (String fileName : sortedFiles) {
                Out.debugWithTag("sendCrashReportsToServer fileName：", fileName);
                File cr = new File(context.getFilesDir(), fileName);
                Out.debugWithTag("sendCrashReportsToServer FilesAbsolutePath：",
                        cr.getAbsolutePath());
                postReport(cr);
            }
        }
    }


    /**
     * Hands one report file to the listener; protected so a subclass can send reports another way.
     */
    protected void postReport(File report) {
        if (reporter != null) {
            Out.debugWithTag("postReport", "postReport");
            reporter.upload(report);
        } else
            Out.warnWithTag("postReport", "postReport is null");

    }

    /**
     * The result can be null when the directory cannot be listed, which is why sendCrashReports
     * checks it.
     */
    private String[] listCrashFiles(Context context) {
        return context.getFilesDir().list(new CrashReportFilter(this));
    }


    /**
     * 保存错误信息到文件中
     *
     * @param ex
     * @return 返回文件名称, 保存失败时返回null
     */
    private String saveCrashReport(Throwable ex) {
        // Stays null unless the file is fully written.
        String fileName = null;

        // Builds the trace text in memory so it can be stored as a property value.
        StringWriter info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        String result = info.toString();
        printWriter.close();
        // These two keys sit beside the device-info keys in the same file.
        crashInfo.put("EXEPTION", ex.getLocalizedMessage());
        crashInfo.put("STACK_TRACE", result);

        try {

            // The file name uses the clock of the GMT+8 zone, whatever the device's own zone is.
            Time time = new Time("GMT+8");
            time.setToNow();

            // Time.month counts from 0, so month index 11 with day 3 adds 1103 to year*10000; the
            // time packs the same way, so 9:05:07 gives 90507.
            int date = time.year * 10000 + time.month * 100 + time.monthDay;
            int timeOfDay = time.hour * 10000 + time.minute * 100 + time.second;
            fileName = "crash-" + date + "-" + timeOfDay + ".cr";
            FileOutputStream trace = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            // Writes every key accumulated so far, device info included, in java.util.Properties
            // text format.
            crashInfo.store(trace, "");
            trace.flush();
            trace.close();
        } catch (Exception e) {
            Out.errorWithThrowable("CrashHandler", "an error occured while writing report file...",
                    e);
            // Any failure to open or write the file yields a null result.
            fileName = null;
        }

        return fileName;
    }


    /**
     * Called once per report file, on the crashing thread.
     */
    public interface ReportListener {
        void upload(File report);
    }
}
