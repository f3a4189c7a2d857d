/*
 * Volley error callback for the call whitelist screen. On any request failure it shows the
 * server_error dialog over CallAllowActivity.instance, then hides the title-bar progress indicator
 * of the activity passed to the constructor.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

class CallAllowErrorListener implements Response.ErrorListener {
        final CallAllowActivity callAllowActivity;

        /**
         * @param activity 电话白名单界面
         */
        CallAllowErrorListener(CallAllowActivity activity){
            callAllowActivity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            DialogUtil.showMessage(CallAllowActivity.instance, R.string.server_error);
            callAllowActivity.titleBar.hideProgress();
        }
    }
