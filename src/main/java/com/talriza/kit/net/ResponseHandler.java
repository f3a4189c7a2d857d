/*
 * Runs on the NetRequestManager's Looper thread, finishing each request. It clears the request's
 * running flag and then calls the listener, as onSuccess then onComplete for code 1000, or onError
 * then onComplete for code -1000.
 */
package com.talriza.kit.net;

import android.os.Handler;
import android.os.Message;

import com.talriza.kit.utils.http.HttpResult;

class ResponseHandler extends Handler {
    final NetRequestManager requester;

    ResponseHandler(NetRequestManager requester) {
        this.requester = requester;
    }

    @Override
    public void handleMessage(Message msg) {

        int flag = msg.getData().getInt("flag");
        // Cleared before the listener runs, so a callback may send a new request with the same
        // flag.
        requester.runningFlags.remove("flag"+flag);
        switch (msg.what) {
            // 请求成功
            case 1000:
                // The body string and the full result are both passed on.
                HttpResult result = (HttpResult) msg.obj;
                if(requester.listener!=null){
                    requester.listener.onSuccess(flag, result.getBody(), result);
                    requester.listener.onComplete(flag);
                }
                break;
            // 网络连接失败
            case -1000:
                // After this case, control falls into default, which only breaks.
                if(requester.listener!=null){
                    requester.listener.onError(flag, new NetException("网络连接失败"));
                    requester.listener.onComplete(flag);
                }
            default:
                break;
        }
    }

}
