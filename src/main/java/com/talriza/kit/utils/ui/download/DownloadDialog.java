/*
 * Downloads a file, by default an APK, from a URL while showing a full-screen progress dialog,
 * then opens the package installer. startDownload derives a file name from the URL, deletes any
 * old file at the target path and queues a FileRequest on the shared request queue.
 * DownloadFileListener turns the request's callbacks into messages that DownloadHandler handles on
 * the handler's thread. The handler calls updateProgress, cancel and installApk and forwards
 * events to the ProgressCallback. When external storage is not mounted, the URL is handed to
 * another app instead.
 */
package com.talriza.kit.utils.ui.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talriza.kit.KitContext;
import com.talriza.kit.ResourceIds;
import com.talriza.kit.utils.file.FileRequest;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.ui.datetimepicker.BaseDialog;
import com.talriza.kit.utils.util.FileNameUtils;
import com.talriza.kit.utils.util.FileUtils;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.ScreenUtils;
import com.talriza.kit.utils.util.StringUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Random;

@SuppressLint("HandlerLeak")
public class DownloadDialog extends BaseDialog {

    private String url = "";
    /**
     * When true, a successful download opens the installer for the saved file; the
     * ProgressCallback is notified either way.
     */
    boolean showResult = true;
    private ProgressCallback listener = null;

    public static class DownloadPath {
        String fileName = "";

        public DownloadPath(String fileName) {
            this.fileName = fileName;
        }

        /**
         * 文件名
         */
        public String getFileName() {
            return fileName;
        }

        /**
         * 文件路径
         */
        public String getFullPath() {
            // A slash is added only when the directory lacks one, so "/sdcard" and "/sdcard/" both
            // give "/sdcard/a.apk" for a.apk.
            String path = getDirectory();
            if(path.endsWith("/"))
            	path += getFileName();
            else
            	path += "/" + getFileName();
            return path;
        }

        /**
         * 文件目录
         */
        public String getDirectory() {
            return FileUtils.getSdcardRoot();
        }
    }

    ProgressBar progressBar = null;
    TextView titleView = null;
    TextView tipsView = null;
    Button cancelButton = null;
    int progress = 0;
    /**
     * Current request, kept so cancel can detach its listener; it stays null until a download
     * starts.
     */
    FileRequest request = null;

    /**
     * Set by startDownload and read later by DownloadHandler to locate the existing file when the
     * error is FileExist.
     */
    DownloadPath pathHelper = null;

    /**
     * 下载文件的扩展名
     */
    private String extension = "apk";

    /**
     * Handler() without a looper binds to the thread that constructs the dialog, so the dialog
     * must be created on a thread with a looper for the UI updates below to run.
     */
    Handler handler = new DownloadHandler(this);

    /**
     * 新建一个下载对话框
     * @param context 上下文
     */
    @SuppressLint("InflateParams")
    public DownloadDialog(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(ResourceIds.LayoutIds.dialog_download, null);

        initDialog();
        progressBar = (ProgressBar) contentView.findViewById(ResourceIds.ViewIds.progress);
        progressBar.setMax(100);

        titleView = (TextView) contentView.findViewById(ResourceIds.ViewIds.tvTitle);
        tipsView = (TextView) contentView.findViewById(ResourceIds.ViewIds.tvTips);
        cancelButton = (Button) contentView.findViewById(ResourceIds.ViewIds.btnCancel);
        String btnTxt = context.getString(ResourceIds.StringIds.cancel);
        cancelButton.setText(btnTxt);
        cancelButton.setOnClickListener(new CancelListener(this));
    }

    public void initDialog() {
        int width = ScreenUtils.getScreenWidth(context);
        int height = ScreenUtils.getScreenHeight(context);
        // The content fills the screen minus the status bar; if the height lookup fails it returns
        // 0 and the full screen height is used.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height - getStatusBarHeight(context));
        dialog.setContentView(contentView, params);
        dialog.setOnDismissListener(new DismissListener(this));
    }

    /**
     * 设置按钮显示的文本
     */
    public void setButtonText(String text) {
        cancelButton.setText(text);
    }

    /**
     * 设置对话框标题
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 设置提示/进度消息
     */
    public void setTips(String tip) {
        tipsView.setText(tip);
    }

    public ProgressCallback getListener() {
        return listener;
    }

    /**
     * 设置下载进度回调
     */
    public void setListener(ProgressCallback listener) {
        this.listener = listener;
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        // A blank URL only shows a tip; nothing is queued and the dialog stays hidden.
        if (StringUtils.isBlank(url)) {
            DialogUtil.showTip(context, ResourceIds.StringIds.down_wu);
        } else {
        	
            pathHelper = new DownloadPath(buildFileName());
            boolean canSave = isExternalStorageMounted();
            Out.error("isExternal:" + canSave);

            if (canSave) {
                // Removes any earlier file or directory at the target path, so the download starts
                // at an empty location.
                prepareFile(true);
                Out.error("download file path is " + pathHelper.getFullPath());
                String directory = pathHelper.getDirectory();
                File file = new File(directory);
                // Writability is checked on the directory, not on the file; if the check fails,
                // only a tip is shown and no request is made.
                if (file.canWrite()) {
                    startFileRequest();
                    dialog.show();
                } else {
                    DialogUtil.showTip(context, ResourceIds.StringIds.down_cunchu);
                }
            } else {
                // Without mounted storage the URL is opened by another app, and cancel then only
                // dismisses the dialog because no request exists yet.
                openUrl(url);
                cancel();
            }
        }
    }

    /**
     * 取消对话框，并移除监听器
     */
    public void cancel() {
        // Detaching the listener stops later callbacks from posting progress or results to the
        // handler after the dialog is gone.
        if (request != null) {
            request.setDownloadListener(null);
        }
        dialog.dismiss();
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public void updateProgress(int value) {
        if (value < 100) {
            progress = value;
            String msg = context.getString(ResourceIds.StringIds.down_process) + value + "%)...";
            setTips(msg);
            progressBar.setProgress(progress);
            Random random = new Random();
            // The secondary bar runs 0 to 9 points ahead of the real value; for example, 42 gives
            // a value between 42 and 51.
            int secondaryProgress = random.nextInt(10) + progress;
            progressBar.setSecondaryProgress(secondaryProgress);
        } else {
            //显示100%，下载完成，请点击按钮安装
            String msg = context.getString(ResourceIds.StringIds.down_Ok);
            setTips(msg);
            progress = 100;
            progressBar.setProgress(progress);
            progressBar.setSecondaryProgress(progress);
            // After completion the button shows the install label, but its click handler is still
            // CancelListener.
            cancelButton.setText(ResourceIds.StringIds.up_anzhuang);
        }
    }

    /**
     * 检查外挂sd卡是否已就绪
     */
    public boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 按需删除已存在的目标文件，返回下载文件名
     */
    public String prepareFile(boolean cleanDirectory) {
        // deleteRecursive handles either a file or a directory at the full path; exceptions are
        // printed and do not stop the download.
        if (cleanDirectory) {
            File dir = new File(pathHelper.getFullPath());
            try {
                deleteRecursive(dir);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pathHelper.getFileName();
    }

    public String buildFileName() {
        // The result is whatever getNameFromUrl returns plus ".apk", so "app" becomes "app.apk";
        // it is rebuilt on each startDownload.
        return FileNameUtils.getNameFromUrl(url) + "." + extension;
    }

    private void startFileRequest() {
        // The request gets the file name from pathHelper and a bare separator as its save path;
        // where it actually writes is decided by FileRequest.
        request = new FileRequest(context);
        request.setUrl(url);
        request.setSavePath(File.separator);
        request.setFileName(pathHelper.getFileName());
        request.setDownloadListener(new DownloadFileListener(this));
        KitContext.getInstance().requestQueue.add(request);
    }

    public void openUrl(String url) {
        String hint = context.getString(ResourceIds.StringIds.Detected_Voice);
        CustomToast.showText(context, hint);

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets the activity be started from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type makes the system open the file with the installer.
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Deletion is depth-first: a directory's children are deleted before the directory itself,
     * because a non-empty directory cannot be deleted.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {
                fileOrDirectory.delete();
            } else if (fileOrDirectory.isDirectory()) {
                File[] files = fileOrDirectory.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursive(files[i]);
                }
            }
            fileOrDirectory.delete();
        } else {
            Out.info("文件不存在！");
        }
    }


    /**
     * 下载进度回调函数
     */
    public static interface ProgressCallback {
        /**
         * 下载完成时触发
         * @param path
         */
        public void onSuccess(String path);

        /**
         * 下载进度更新时触发
         * @param progress
         */
        public void onProgress(int progress);
    }
    
    /**
     * Inner, non-static class, so it is created through a DownloadDialog instance and uses that
     * instance's context for its texts.
     */
    public class DownloadProgress {
    	
    	float total = 0, downloaded = 0, ratio = 0;
    	
    	public DownloadProgress(float total, float processed) {
    		// A zero total leaves all fields at 0 and logs an error; toString then returns the
    		// download error text.
    		if(total != 0) {
            	ratio = processed / total;
    			this.total = total;
        		this.downloaded = processed;
    		}
			else
			{
				Out.error("文件大小为0");
			}
    	}
    	
    	@Override
    	public String toString() {
    		String tip = context.getString(ResourceIds.StringIds.down_error);
    		if (total != 0) {
            	if(total <= downloaded) {
            		tip = context.getString(ResourceIds.StringIds.down_Ok);
            	} else {
                	// Two decimals: 512 of 2048 gives a ratio of 0.25, shown as "25.00".
                	String scale = new DecimalFormat("0.00").format(ratio * 100);
                	tip = context.getString(ResourceIds.StringIds.down_process) + scale + "%)...";                    		
            	}
			} 
    		return tip;
    	}
    }
}
