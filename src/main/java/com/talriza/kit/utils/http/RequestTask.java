/*
 * Worker job for one WebRequest. It performs the HTTP call chosen by the request type, tags the
 * result with the request's URL and flag, and normalizes its status through
 * HttpStatus.applyStatus. It then takes the listener that RequestManager registered under the
 * request's hash code and calls it on this pool thread.
 */
package com.talriza.kit.utils.http;

import com.talriza.kit.utils.util.Out;

class RequestTask implements Runnable {

    final RequestManager manager;
    private final WebRequest request;

    RequestTask(RequestManager manager, WebRequest request) {

        this.manager = manager;
        this.request = request;

    }

    @Override
    public void run() {

        HttpResult result = null;

        if (request != null) {
            // The image type is sent with the same connection-based GET as httpConnGet.
            switch (request.getRequestType()) {
                case httpClientGet:
                    result = HttpUtils.sendGet(request);
                    break;
                case httpClientPost:
                    result = HttpUtils.sendPost(request);
                    break;
                case httpConnGet:
                    result = HttpUtils.sendGetByConnection(request);
                    break;
                case httpConnPost:
                    result = HttpUtils.sendPostByConnection(request);
                    break;
                case image:
                    result = HttpUtils.sendGetByConnection(request);
                    break;
            }
            result.setUrl(request.getUrl());
            // The flag the caller set on the request comes back as the result's error code, so the
            // listener can see which flag the request carried.
            result.setErrorCode(request.getFlag());
            HttpStatus.applyStatus(result);
            if (request != null) {
                int hashCode = request.hashCode();
                ResponseListener listener;
                // the caller thread registers listeners while pool threads take them out
                synchronized (manager.listeners) {
                    listener = manager.listeners.get(hashCode);
                    // Removing the entry right after reading it makes each registered listener
                    // fire at most once and keeps the map from growing.
                    manager.listeners.remove(hashCode);
                }
                if (listener != null) {
                    listener.onResponse(result);
                } else {
                    Out.warnWithTag("警告", "the hasCode " + hashCode + " is null.");
                }
            }

        }

    }
}
