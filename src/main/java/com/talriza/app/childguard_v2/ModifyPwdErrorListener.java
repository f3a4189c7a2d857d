/*
 * When the password-change request fails, shows a server-error dialog through the static
 * ModifyPwdActivity.instance; the error details and the held activity field are not read.
 */
package com.talriza.app.childguard_v2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

/**
 * 处理密码修改请求错误
 */
class ModifyPwdErrorListener implements Response.ErrorListener {
	// 外部Activity
	final ModifyPwdActivity activity;

	ModifyPwdErrorListener(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// 提示服务器返回错误
		DialogUtil.showMessageRes(ModifyPwdActivity.instance, R.string.server_error);
	}
}
