/*
 * Payment callbacks used by ComboListAdapter's loader. onSubmitResult turns the HTTP reply into a
 * PayHelper.PayOrder and starts payment through page.loader.pay. onPayResult reports the outcome
 * in an alert, and onError shows the error text. Payment results pass through PayResult's static
 * fields, so rawResult must be set before parse, and the fields are read straight afterwards.
 */
package com.talriza.app.childguard_v2.adapter;

import com.talriza.app.childguard_v2.bean.serdingdan;
import com.talriza.app.childguard_v2.crypto.PayHelper;
import com.talriza.app.childguard_v2.crypto.PayResult;
import com.talriza.app.childguard_v2.net.ResponseParser;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.http.HttpResult;
import com.talriza.kit.utils.type.AlertT;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

class OrderPaymentListener implements PayHelper.PayCallback {
	final ComboListAdapter page;

	OrderPaymentListener(ComboListAdapter combolistadapter) {
		page = combolistadapter;
	}

	@Override
	public void onPayResult(Object obj) {
		PayResult.rawResult = (String) obj;
		PayResult.parse();
		Out.debugWithTag("ComboListAdapter", (new StringBuilder(
				"resultStatus:  infomation:")).append(PayResult.info)
				.append(" code:").append(PayResult.code).toString());
		Out.debugWithTag("ComboListAdapter", (new StringBuilder()).append(
				PayResult.result).toString());
		Out.debugWithTag("ComboListAdapter",
				(new StringBuilder("memo: ")).append(PayResult.memo).toString());
		// A code that contains 9000 shows txpay_ok; any other code shows PayResult.info as it is.
		if (PayResult.code.contains("9000")) {
			DialogUtil.showAlert(page.activity, page.activity.getString(R.string.txpay_ok), AlertT.Show_info);
		} else {
			DialogUtil.showAlert(page.activity, (new StringBuilder()).append(
					PayResult.info).toString(), AlertT.Show_info);
		}
	}

	@Override
	public void onError(Object obj) {
		// obj must not be null, because toString is called on it.
		DialogUtil.showMessage(page.activity,
				(new StringBuilder()).append(obj.toString()).toString());
	}

	@Override
	public void onSubmitResult(Object obj) {
		HttpResult result = (HttpResult) obj;
		Out.debug((new StringBuilder("onAddOrder:\n")).append(
				result.getBody()).toString());
		ResponseParser.ParseResult parseresult = (new ResponseParser()).parseResponse(
				page.activity, result);
		Out.debugWithTag("ComboListAdapter json", parseresult.getMessage());
		// On a failed parse nothing more happens here and no payment is started.
		if (parseresult.isSuccess()) {
			SerdingdanTypeToken serdingdantypetoken = new SerdingdanTypeToken(
					this);
			// The type token lets JsonUtils deserialize the message text into a serdingdan.
			serdingdan s = (serdingdan) JsonUtils.fromJson(parseresult
					.getMessage(), serdingdantypetoken.getType());
			PayHelper.PayOrder payorder = new PayHelper.PayOrder();
			payorder.subject = "";
			// The body joins fukuantype and fuwushijian with no separator, so a type of 1 and a
			// time of 12 end in "112".
			payorder.body = (new StringBuilder("安全镯24小时服务  付款类别:")).append(
					s.getFukuantype()).append(s.getFuwushijian()).append("").toString();
			payorder.totalFee = s.getYouhuijia();
			// A null dingdanid becomes the text "null" here.
			payorder.outTradeNo = (new StringBuilder()).append(
					s.getDingdanid()).toString();
			page.loader.pay(page.activity, payorder);
		}
	}
}
