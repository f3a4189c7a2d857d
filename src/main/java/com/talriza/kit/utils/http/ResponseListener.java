/*
 * Callback that receives the finished HttpResult, called on a request pool thread.
 */
package com.talriza.kit.utils.http;

public interface ResponseListener {

    public void onResponse(HttpResult result);

}
