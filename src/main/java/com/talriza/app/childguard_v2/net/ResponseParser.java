/*
 * Reads a server reply body as JSON with "data" and "type" fields and turns it into a ParseResult.
 * Type "bean" counts as success, with the data text as the message. Type "str" counts as failure.
 * When its data also contains the txnologin text, it shows the overId dialog and opens the login
 * screen with FLAG_ACTIVITY_CLEAR_TOP, so any activities above an existing login screen are
 * finished. Any other type, an unparsable body or a missing key also gives failure and shows a
 * dialog on the given context.
 */
package com.talriza.app.childguard_v2.net;

import android.content.Context;
import android.content.Intent;

import com.talriza.app.childguard_v2.LoginActivity;
import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.childguard.R;
import com.talriza.kit.utils.http.HttpResult;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
	public final String appInfoKey = "appInfo";
	public final String cityKey = "city";
	public final String relationKey = "relation";
	public final String versionKey = "version";
	public final String otherDataKey = "otherdata";

	public class ParseResult {
		private boolean success;
		private String message;

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public boolean isSuccess() {
			return success;
		}

		public void setSuccess(boolean success) {
			this.success = success;
		}

	}

	public ParseResult parseResponse(Context context, HttpResult response) {

		ParseResult result = new ParseResult();
		String jsonString;
		jsonString = response.getBody();

		try {
			JSONObject json;
			json = new JSONObject(jsonString);
			// JSONObject.get throws JSONException when "data" or "type" is absent, so either
			// absence ends in the catch block.
			String jsondata = json.get("data").toString();
			String tjson = json.get("type").toString();
			Out.info("jsondata:"+jsondata);
			Out.info("tjson:"+tjson);
			// For example, {"type":"bean","data":{"id":1}} yields success with the message
			// {"id":1}.
			if (tjson.equals("bean")) {
				result.setSuccess(true);
				result.setMessage(jsondata);
			} else if (tjson.equals("str")) {
				result.setSuccess(false);
				result.setMessage(jsondata);
				if (jsondata.contains(AppHolder.getInstance().getString(
						R.string.txnologin))) {
					Out.errorWithTag("JSON", "登陆已过期");
					DialogUtil.show(context, AppHolder.getInstance().getString(
							R.string.overId));
					Intent intent = new Intent();
					intent.setClass(context, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);

				} else if (tjson.contains("user is not")) {

				}
			} else {
				result.setSuccess(false);
				DialogUtil.show(context, "既不是json也不是str" + jsondata);
				result.setMessage("既不是json也不是str" + jsondata);
			}

		} catch (JSONException e) {
			result.setSuccess(false);
			result.setMessage(e.getMessage());
			DialogUtil.show(context, e.getMessage());
			e.printStackTrace();

		}
		return result;

	}

}
