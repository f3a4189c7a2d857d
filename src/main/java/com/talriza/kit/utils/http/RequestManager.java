/*
 * Runs web requests asynchronously. send stores the request's listener, keyed by the request's
 * hash code, and then submits a RequestTask to a shared cached thread pool; that task later
 * removes the listener and delivers the result.
 */
package com.talriza.kit.utils.http;

import android.util.SparseArray;

import com.talriza.kit.utils.util.Out;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestManager {

    public static RequestManager instance = null;
    /**
     * In a static cached pool idle threads are reused and new ones are created when all are busy,
     * so concurrent requests do not queue.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();
    SparseArray<ResponseListener> listeners = new SparseArray<ResponseListener>();

    private RequestManager() {

    }

    public static RequestManager getInstance() {

        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void send(WebRequest request) {

        if (request != null) {
            // Without a listener or a context nothing is registered, but the request still runs.
            // Its task then finds no listener and only logs a warning.
            if (request.getListener() != null && request.getContext() != null) {
                synchronized (listeners) {
                    listeners.append(request.hashCode(), request.getListener());
                }
            } else {
                Out.warnWithTag("警告", "没有获取到Context或HTTPListener对象，无法注册回调栈");
            }

            submitTask(request);
        }
    }

    /**
     * Same as send; the name KitContext.requestExecutor is called with.
     */
    public void execute(WebRequest request) {

        send(request);
    }

    private void submitTask(WebRequest request) {

        executor.submit(new RequestTask(this, request));

    }

}
