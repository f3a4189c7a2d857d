/*
 * Base fragment that sets context to the host activity and takes the shared RequestManager in
 * onCreate. It tracks its lifecycle in two flags, resumed and alive. Like BaseActivity, it shows
 * at most one loading dialog at a time.
 */
package com.talriza.app.childguard_v2.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.talriza.app.childguard_v2.net.RequestManager;
import com.talriza.kit.utils.ui.DialogUtils;
import com.talriza.kit.utils.ui.KitFragment;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.PreferenceStore;

/**
 * 碎片的基础类<br/>
 * 需要操作queue是使用该类
 * 
 * 
 */
public class BaseFragment extends KitFragment {
    /** volley的queue */
    protected RequestManager requestQueue = null;

    /** 应用的配置实例 */
    public AppHolder appHolder = AppHolder.getInstance();

    /** 当前的Context */
    public Context context = null;

    /**
     * Set in onResume and cleared only in onDestroy, not in onPause, so it stays true while the
     * fragment is paused.
     */
    public boolean resumed = false;
    /** 碎片是否仍在使用(onCreate 至 onDestroy) */
    public boolean alive = false;
    /** requestQueue 的另一名称 */
    protected RequestManager requestQueueHelper = null;

    /** 数据偏好设置 */
    PreferenceStore utils = null;

    /** 日志标记 */
    public String tag = getClass().getSimpleName();

    /** 等待对话框 */
    Dialog progressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context stays null until onCreate, so showLoading and the request queue depend on
        // onCreate having run.
        context = getActivity();
        requestQueue = RequestManager.getInstance(context);
        requestQueueHelper = requestQueue;
        alive = true;
        // A null queue is only logged; requestQueueHelper holds the same reference.
        if (requestQueue == null) {
            Out.error("mQueue is null");
        }
    }

    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resumed = false;
        // alive is true from onCreate until onDestroy.
        alive = false;
    };

    public void showLoading(String msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // The previous dialog is dismissed first, and the new one is built on the host activity
        // captured in onCreate.
        progressDialog = DialogUtils.createLoadingDialog(context, msg, true, false);
        progressDialog.show();
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
