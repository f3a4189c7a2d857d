/*
 * Edits one family-number slot and saves the whole list back to the server. onCreate reads the
 * edited bean, the full list and the slot index from the Intent, then requests the relation types
 * (flag 0) and fills the form. A flag 0 reply fills lookup maps keyed by relation name and code;
 * when saving, the displayed relation name is turned back into a code. Saving (flag 1) joins every
 * slot into one '#'-separated string, with the form values in place of the slot at index, posts it
 * and shows a confirm dialog on success. Contacts chosen with ContactPicker fill the name and
 * phone fields.
 */
package com.talriza.app.childguard_v2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.app.childguard_v2.bean.RelationBean;
import com.talriza.app.childguard_v2.bean.userguanxi;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.contact.ContactInfo;
import com.talriza.kit.utils.contact.ContactPicker;
import com.talriza.kit.utils.ui.BaseViewHolder;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.ui.LoadingDialogs;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 亲情号码设置详情
 */
public class RelationDetailActivity extends BaseActivity implements
		Response.ErrorListener, Response.Listener, ContactPicker.OnContactPickedListener {


	TitleBar2 titleBar = null;
	RelationDetailView detailView = null;
	ListView listView = null;
	ArrayList<RelationBean> relations = null;
	ArrayList<userguanxi> types = null;
	RelationBean relation = null;
	/**
	 * Position of the edited slot in relations; -1 means the Intent did not supply one.
	 */
	int index = -1;
	userguanxi selectedType = null;
	/**
	 * Relation types keyed by bianma, rebuilt on each successful flag 0 reply.
	 */
	HashMap<String, userguanxi> typesByCode = new HashMap<String, userguanxi>();
	/**
	 * Relation types keyed by mingcheng; getCodeByName reads it, so it stays empty until the types
	 * reply arrives.
	 */
	HashMap<String, userguanxi> typesByName = new HashMap<String, userguanxi>();
	/**
	 * The single loading dialog in use; showLoading replaces it and hideLoading dismisses it.
	 */
	Dialog loadingDialog = null;
	
	ContactPicker contactPicker = null;
	int selectedPosition = -1;

	@Override
	public void onResponse(Object response) {
		// Both requests in this class set this activity as listener; handleResponse tells them
		// apart by request flag.
		handleResponse((VWResponse) response);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		relation = (RelationBean) getIntent().getSerializableExtra("bean");
		relations = (ArrayList<RelationBean>) getIntent().getSerializableExtra("data");
		index = getIntent().getIntExtra("index", -1);
		// All three extras are needed to rebuild the saved string, so a missing one ends the
		// screen before any view is set up.
		if(relation == null || relations == null || index == -1){
			CustomToast.showText(context, appHolder.getString(R.string.txYichang));
			finish();
			return;
		}
		setContentLayout(R.layout.layout_relation_detail);
		titleBar = new TitleBar2(this);
		titleBar.setTitle(appHolder.getString(R.string.app_setqinqinghao));
		titleBar.setRightIcon(R.drawable.topbt_save_selector);
		// The save icon in the title bar leads to onSaveClick, which saves with validation on.
		titleBar.setRightClickListener(new RelationDetailSaveClickListener(this));
		contactPicker = new ContactPicker(context);
		contactPicker.setListener(this);
		appHolder.reloadGuanxi();
		// The types request is sent before the form is filled, but getRelation only works once its
		// reply has filled typesByName.
		this.requestRelationTypes();
		detailView = new RelationDetailView(this);
		detailView.setName(relation.getName());
		detailView.setPhone(relation.getPhone());
		// The form shows the relation's display name; getRelation later maps it back to a code.
		detailView.setRelation(relation.getRelationName());
	}
	
	/**
	 * 保存亲情号码
	 */
	public void onSaveClick() {
		// Saves with validation, so blank fields stop the save with a toast.
		saveRelations(true);
	}
	
	/**
	 * 保存亲情号码
	 * 
	 * @param check 是否校验输入
	 */
	public void saveRelations(boolean check) {
		// This is the code looked up from the displayed name, so it is empty if the types have not
		// loaded or the name is unknown, and the blank check then rejects the save.
		String relationCode = detailView.getRelation();
		String nameValue = detailView.getName();
		String phoneValue = detailView.getPhone();
		if(check){
			if(StringUtils.isBlank(relationCode)){
				CustomToast.showText(context, appHolder.getString(R.string.txGuanxi));
				return;
			}
			if(StringUtils.isBlank(nameValue)){
				CustomToast.showText(context, appHolder.getString(R.string.txName));
				return;
			}
			if(StringUtils.isBlank(phoneValue)){
				CustomToast.showText(context, appHolder.getString(R.string.txPhone2));
				return;
			}
		}
		// The form values are written into the edited bean before the string is built, so the slot
		// at index reflects them.
		this.relation.setName(nameValue);
		this.relation.setPhone(phoneValue);
		this.relation.setRelationCode(relationCode);
		StringBuilder builder = new StringBuilder(); 
		int size = relations.size();
		// Each slot becomes code~phone*name#, and a slot with a blank phone becomes just "#". For
		// example, three slots where only slot 1 has code "B", phone "555" and name "Bo" give
		// "#B~555*Bo##".
		for(int i = 0; i < size; i++){
			RelationBean rel = relations.get(i);
			// For the edited position the form-backed bean is used, not the list entry, so the new
			// values take its place.
			if(i == index){
				if(StringUtils.isBlank(this.relation.getPhone())){
					builder.append("#");
				}else{
					builder.append(this.relation.getRelationCode());
					builder.append("~" 
							+ this.relation.getPhone());
					builder.append("*" 
							+ this.relation.getName());
					builder.append("#");
				}
			}else{
				if(StringUtils.isBlank(rel.getPhone())){
					builder.append("#");
				}else{
					builder.append(rel.getRelationCode());
					builder.append("~" 
							+ rel.getPhone());
					builder.append("*" 
							+ rel.getName());
					builder.append("#");
				}
			}
		}
		String param = builder.toString();
		// Drops the final '#': "#B~555*Bo##" becomes "#B~555*Bo#". A lone "#" or an empty string
		// is left as it is.
		if(param.length() > 1){
			//去掉最后一个#字符
			param = param.substring(0, param.length() - 1);
		}
		Out.info("param:" + param);
		Member user = appHolder.getMember();
		//保存亲情号码
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		// Flag 1 routes the reply to the save branch of handleResponse.
		request.setFlag(1);// do update
		request.setUrl(AppConfig.baseUrl + "/childcanshu/settel");
		request.addParam("huiyuanid", user.getUserhuiyuanid() + "")
				.addParam("cardtype", user.getModel() + "")
				.addParam("telstr", param)
				.addParam("token", appHolder.getToken());
		request.setVListener(this);
		GsonRequest gsonRequest = new GsonRequest(request, this);
		requestQueue.add(gsonRequest);
		requestQueue.start();
		// Shown after the request is queued; handleResponse or onErrorResponse hides it.
		showLoading(appHolder.getString(R.string.txsetQinqinghao));
	}

	/**
	 * 获取指定类型关系值列表
	 */
	public void requestRelationTypes() {
		VWRequest request = new VWRequest();
		request.setRequestType(AppConfig.requestType);
		request.setFlag(0);
		request.setUrl(AppConfig.baseUrl + "/childuser/getguanxi");
		// Asks for relation values of type "4"; flag 0 routes the reply to the type-map branch.
		request.addParam("type", "4");
		request.addParam("token", appHolder.getToken());
		request.setVListener(this);
		GsonRequest gsonRequest = new GsonRequest(request, this);
		requestQueue.add(gsonRequest);
		requestQueue.start();
		showLoading("正在加载关系...");
	}

	/**
	 * 获取指定关系名称对应的编码
	 * 
	 * @param name
	 * @return
	 */
	public String getCodeByName(String name) {
		if (typesByName.containsKey(name)) {
			return typesByName.get(name).getBianma();
		}
		// Returns an empty string for unknown names or before the types load, which saveRelations
		// treats as a missing relation.
		return "";
	}
	
	/**
	 * 显示加载中...
	 */
	@Override
	public void showLoading(String message) {
		// Any open dialog is dismissed first, so only one loading dialog is shown and referenced.
		if (loadingDialog != null)
			loadingDialog.dismiss();
		loadingDialog = LoadingDialogs.create(context, message, true, false);
		loadingDialog.show();
	}
	
	/**
	 * 关闭加载框
	 */
	@Override
	public void hideLoading() {
		// Assumes showLoading ran first; every request here calls it before a reply can arrive.
		loadingDialog.dismiss();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Out.warn("---onActivityResult---" + requestCode);
		// Results are forwarded to the picker, which reports back through onContactPicked.
		contactPicker.onActivityResult(requestCode, resultCode, data, requestCode);
	}
	
	@Override
	public void onContactPicked(ContactInfo info) {
		if (info != null) {
			// Trims, then strips spaces and hyphens, so "138-0000 0000" becomes "13800000000"; the
			// name gets the same cleanup.
			String phone = info.getPhone().trim().replace(" ", "").replace("-", "");
			detailView.setPhone(phone);
			String name = info.getName().trim().replace(" ", "")
					.replace("-", "");
			detailView.setName(name);
		}
	}

	/**
	 * 处理服务器端消息
	 */
	public void handleResponse(VWResponse response) {
		// The loading dialog is hidden for every reply before the flag decides how to parse it.
		hideLoading();
		String jsonString = response.getJsonString();
		Out.info("onResponse:" + jsonString);
		if (response.getRequestFlag() == 0) {
			NetBean<userguanxi> netBean = JsonUtils.fromJson(jsonString,
					new UserRelationNetBeanType(this).getType());
			if (netBean.isOk()) {
				types = netBean.getDatas();
				// A null data list leaves the previous maps untouched. If two types share a name
				// or code, the later one overwrites the earlier in that map.
				if (types != null) {
					typesByName.clear();
					typesByCode.clear();
					for (userguanxi rt : types){
						typesByName.put(rt.getMingcheng(), rt);
						typesByCode.put(rt.getBianma(), rt);
					}
				} else {
					Out.info("values is null");
				}
			} else {
				CustomToast.showText(context, netBean.getInfo());
			}
		} else if (response.getRequestFlag() == 1) {
			NetBean<String> netBean = JsonUtils.fromJson(jsonString,
					new StringNetBeanType(this).getType());
			// Only a successful save is acted on; the server's message is shown, then a confirm
			// dialog.
			if (netBean.isOk()) {
				CustomToast.showText(context, netBean.getInfo());
				RelationDetailUpdateListener okListener = new RelationDetailUpdateListener(this);
				RelationDetailFinishListener exitListener = new RelationDetailFinishListener(this);
				// Both dialog buttons get listeners that hold this activity.
				DialogUtil.showConfirm(activity, appHolder.getString(R.string.txXiugaiOk), appHolder.getString(R.string.tishi), okListener, exitListener);
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A network failure hides the loading dialog and shows a generic server-error message,
		// whichever request failed.
		hideLoading();
		DialogUtil.showMessage(activity, R.string.server_error);
	}
	
	/**
	 * Opens the system SMS composer for the number through an smsto: URI, with the text passed in
	 * the sms_body extra.
	 */
	void sendSms(Context context, String number, String body){  
	     Uri uri = Uri.parse("smsto:" + number);  
	     Intent intent = new Intent(Intent.ACTION_SENDTO, uri);  
	     intent.putExtra("sms_body", body);  
	     context.startActivity(intent);  
	}  
	
	/**
	 * Binds the form views from the activity layout and sets the listeners for the clear, contacts
	 * and relation-picker controls; the getters read the current field values.
	 */
	public class RelationDetailView  extends BaseViewHolder {
		
		/**
		 * Back-reference to the enclosing activity for code that gets this holder.
		 */
		final RelationDetailActivity owner = RelationDetailActivity.this;
		
		TextView relationText = null;
		
		EditText nameEdit = null;
		
		EditText phoneEdit = null;
		
		Button contactButton = null;
		
		Button clearButton = null;
		
		public RelationDetailView(Activity activity) {
			super(activity);
			relationText = findTextView(R.id.etRelation);
			nameEdit = findEditText(R.id.etName);
			phoneEdit = findEditText(R.id.etPhone);
			clearButton = findButton(R.id.btnQingkong);
			contactButton = findButton(R.id.btnContact);
			clearButton.setOnClickListener(new ClearFormClickListener(this));
			contactButton.setOnClickListener(new FormAddressClickListener(this));
			relationText.setOnClickListener(new FormPickerClickListener(this));
		}
		
		public void setRelation(String relation){
			relationText.setText(relation);
		}
		
		public void setName(String name){
			nameEdit.setText(name);
		}
		
		public void setPhone(String phone){
			phoneEdit.setText(phone);
		}
		
		/**
		 * Returns the relation code, not the visible text, using the outer activity's name map.
		 */
		public String getRelation(){
			return getCodeByName(relationText.getText().toString());
		}
		
		public String getName(){
			return nameEdit.getText().toString();
		}
		
		public String getPhone(){
			return phoneEdit.getText().toString();
		}
	}
	
}
