/*
 * Shows the logged-in member's family contact numbers as a fixed list. onCreate needs a member
 * from appHolder or it finishes at once. onResume fetches the "STTEL" setting from the server.
 * handleResponse parses the reply and hands the '#'-separated string to showRelations, which turns
 * it into RelationBean rows, pads them to four and binds them to a new adapter. The success and
 * error callbacks both hide the title bar progress, and list clicks go to
 * RelationItemClickListener.
 */
package com.talriza.app.childguard_v2;

import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.adapter.RelationAdapter;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.app.childguard_v2.bean.RelationBean;
import com.talriza.app.childguard_v2.bean.SosBean;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.StringUtils;

import java.util.ArrayList;

/**
 * 亲情号码设置
 */
public class RelationActivity extends BaseActivity implements
		Response.ErrorListener, Response.Listener {

	TitleBar2 titleBar = null;
	ListView relationList = null;
	RelationAdapter relationAdapter = null;
	String userId = "";
	Member member = null;
	/**
	 * Backing list for the adapter; showRelations clears and refills it each time, so repeated
	 * resumes never stack duplicate rows.
	 */
	ArrayList<RelationBean> relations = new ArrayList<RelationBean>();

	@Override
	public void onResponse(Object response) {
		// Every request in this class sets this activity as its listener and expects a VWResponse,
		// so the cast fails on any other type.
		handleResponse((VWResponse) response);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.layout_relation);
		member = appHolder.getMember();
		// Calling finish() inside onCreate skips onResume, so the member dereference there is not
		// reached when no member is logged in.
		if (member == null) {
			CustomToast.showText(context, appHolder
					.getString(R.string.unusualNewLogin));
			finish();
			return;
		}
		// The numeric member id is turned into a string by concatenation because request
		// parameters are strings.
		userId = member.getUserhuiyuanid() + "";
		relationList = (ListView) findView(R.id.list);
		titleBar = new TitleBar2(this);
		titleBar.setTitle(appHolder.getString(R.string.app_setqinqinghao));
		appHolder.reloadGuanxi();
		// Non-admins only see a message dialog; the screen stays open and the list still loads.
		if (!member.isAdmin()) {
			DialogUtil.showMessage(activity, R.string.admin);
		}
		relationList.setOnItemClickListener(new RelationItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the list is fetched again each time the screen comes back to
		// the foreground; the member's model is sent as the cardtype.
		this.requestSettings(userId, member.getModel() + "",
				"STTEL");
	}

	/**
	 * 获取亲情号码设置
	 * 
	 * @param userId
	 * @param cardId
	 */
	private void requestSettings(String userId, String cardId, String bianma) {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setFlag(0);
		request.setUrl(AppConfig.baseUrl + "/childcanshu/getcanshu");
		// The server is asked for one named parameter (canshumc) for this member and card type,
		// authenticated with the session token.
		request.addParam("huiyuanid", userId).addParam("cardtype", cardId)
				.addParam("canshumc", bianma)
				.addParam("token", appHolder.getToken());
		// Flag 0 and this activity as listener route the reply to onResponse and failures to
		// onErrorResponse.
		request.setVListener(this);
		GsonRequest gsonRequest = new GsonRequest(request, this);
		requestQueue.add(gsonRequest);
		requestQueue.start();
	}

	/**
	 * 显示亲情号码
	 * 
	 * @param num
	 * @param tel
	 *            以#分隔的亲情号码设置
	 */
	public void showRelations(int num, String tel) {
		relations.clear();
		// A blank setting still shows four empty rows, so the user always has slots to fill.
		if(StringUtils.isBlank(tel)){
			for(int i = 0; i < 4; i++){
				RelationBean bean = new RelationBean("", "", "", "");
				relations.add(bean);
			}
			relationAdapter = new RelationAdapter(context);
			relationAdapter.setRelations(relations);
			relationList.setAdapter(relationAdapter);
			return;
		}
		// Each entry has the form code:phone~name*relation; for example "A:123~Ann*Mom" gives
		// bianma "A", phone "123", name "Ann" and guanxi "Mom". Each marker's first occurrence is
		// used, and the markers are expected in that order.
		String[] telString = StringUtils.splitString(tel, "#");
		Out.info("有" + telString.length + "个亲情号码设置");
		for (int i = 0; i < telString.length; i++) {
			String tn = telString[i];
			int index1 = tn.indexOf(":");
			int index2 = tn.indexOf("~");
			int index3 = tn.indexOf("*");
			if (index1 != -1 && index2 != -1 && index3 != -1) {
				String bianma = tn.substring(0, index1);
				String phone = tn.substring(index1 + 1, index2);
				String name = tn.substring(index2 + 1, index3);
				String guanxi = tn.substring(index3 + 1, tn.length());
				// The constructor takes its arguments in the order phone, code, relation, name,
				// which differs from their order in the string.
				RelationBean bean = new RelationBean(phone, bianma, guanxi, name);
				relations.add(bean);
			} else {
				System.out.println("error data");
				// A malformed entry still gets a blank row, so row positions keep matching the
				// entries' positions in the string.
				RelationBean bean = new RelationBean("", "", "", "");
				relations.add(bean);
			}
			Out.info("第" + i + "个亲情号码配置完成");
		}
		// Pads the list up to four rows, for example two entries get two blanks. Five or more
		// entries are all kept, and no rows are cut.
		if(telString.length < 4){
			// 补足4个空白号码
			for(int i = 4 - telString.length ;i > 0; i --){
				RelationBean bean = new RelationBean("", "", "", "");
				relations.add(bean);
			}
		}
		relationAdapter = new RelationAdapter(context);
		relationAdapter.setRelations(relations);
		relationList.setAdapter(relationAdapter);
	}

	public void handleResponse(VWResponse response) {
		titleBar.hideProgress();
		String jsonString = response.getJsonString();
		Out.debug("onResponse:\n" + jsonString);
		NetBean<SosBean> netBean = JsonUtils.fromJson(jsonString,
				new SosNetBeanType(this).getType());
		if (netBean.isOk()) {
			SosBean sosBean = netBean.getDatas().get(0);
			// Only the first data item is used; its appcanshu holds the '#'-separated string.
			showRelations(sosBean.getNum(), sosBean.getAppcanshu());
		} else {
			CustomToast.showText(context, netBean.getInfo());
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtil.showMessage(activity, R.string.server_error);
		titleBar.hideProgress();
		// The server-error dialog and the progress hide happen for every error, but details are
		// logged only when the request flag matches get_rel_num.
		if (error.getRequestFlag() == R.id.get_rel_num) {
			Out.errorWithThrowable("setQinqinghaoActivity", error
					.getMessage(), error.getCause());
		}
	}

}
