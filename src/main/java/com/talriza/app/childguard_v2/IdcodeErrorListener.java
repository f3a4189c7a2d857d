/*
 * Shows a server-error dialog on IdcodeGetActivity whenever its Volley request fails; the error
 * details are not read.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

class IdcodeErrorListener implements Response.ErrorListener {
    final IdcodeGetActivity activity;

    IdcodeErrorListener(IdcodeGetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog goes through the static IdcodeGetActivity.instance rather than the held
        // activity field.
        DialogUtil.showMessageRes(IdcodeGetActivity.instance, R.string.server_error);
    }
}
