/*
 * Volley error callback for the watch-binding screen. Any failed request shows the server_error
 * message in a dialog over BandActivity.instance, and the VolleyError's details are not used.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

/**
 * 常规错误监听
 */
class BandErrorListener implements Response.ErrorListener{
        final BandActivity bandActivity;

        /**
         * @param activity 手表绑定界面
         */
        BandErrorListener(BandActivity activity){
            bandActivity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            DialogUtil.showMessage(BandActivity.instance, R.string.server_error);
        }
    }
