/*
 * Receives a finished request's HttpResult on the request's worker thread and turns it into a
 * Message for the manager's handler. The flag travels in the Bundle, and the result object travels
 * only when the status code is not -1.
 */
package com.talriza.kit.net;

import android.os.Bundle;
import android.os.Message;

import com.talriza.kit.utils.http.HttpResult;
import com.talriza.kit.utils.http.ResponseListener;
import com.talriza.kit.utils.http.WebRequest;

class ResponseCallback implements ResponseListener {
    final NetRequestManager requester;

    ResponseCallback(NetRequestManager requester, WebRequest webReq) {
        this.requester = requester;
        this.request = webReq;
    }

    private final WebRequest request;

    @Override
    public void onResponse(HttpResult result) {
        Message msg = new Message();
		/*
		 * 在消息中存入Flag
		 */
        Bundle bundle = new Bundle();
        // The flag is copied now so ResponseHandler can find and clear the matching running entry.
        bundle.putInt("flag", request.getFlag());
        msg.setData(bundle);

            /*
             * 将返回消息的Object传递
             */
        if (result.getStatusCode() != -1) {
            // Any status other than -1, including error codes such as 404, is reported as success,
            // with the full result attached.
            msg.what = 1000;
            msg.obj = result;
        } else {
            msg.what = -1000;
        }
        // Moves the callback onto the manager's Looper thread.
        requester.handler.sendMessage(msg);
    }
}
