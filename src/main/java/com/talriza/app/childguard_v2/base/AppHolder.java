/*
 * Holds session state for the running application: the selected device member, the login data, the
 * auth token and two relation maps filled from the server. onCreate stores the system-created
 * object in the static instance field. GuanxiMapCallback and the request builder read that field,
 * so loadGuanxi needs onCreate to have run. The token is read lazily from preferences and, when
 * set, is written to the parent's appData, this object and preferences.
 */
package com.talriza.app.childguard_v2.base;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.talriza.VWRequest;
import com.talriza.app.childguard_v2.bean.LoginBean;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.app.childguard_v2.bean.userguanxi;
import com.talriza.app.childguard_v2.net.CommMethod;
import com.talriza.kit.KitConfig;
import com.talriza.kit.KitContext;
import com.talriza.kit.net.NetRequestManager;
import com.talriza.kit.utils.http.WebRequest;
import com.talriza.kit.utils.util.PreferenceStore;

import java.util.HashMap;

public class AppHolder extends MApplication {
	public static AppHolder instance = null;
	private Member member = null;
	private LoginBean loginBean = null;
	private String token = null;

	/**
	 * Keyed by relation name (mingcheng). GuanxiMapCallback puts category 3 entries here and
	 * category 4 entries in phoneRelations. A repeated name replaces the earlier entry.
	 */
	HashMap<String, userguanxi> deviceRelations = new HashMap<String, userguanxi>();
	HashMap<String, userguanxi> phoneRelations = new HashMap<String, userguanxi>();

	public boolean logEnabled = false;

	Context context = null;

	public KitContext kit = null;

	public AppHolder() {
		super();		
	}

	/**
	 * Called before onCreate, this builds a bare object that the system did not create, whose
	 * context is still null. onCreate later overwrites the field with the real application.
	 */
	public static AppHolder getInstance() {
		if (instance == null) {
			instance = new AppHolder();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// createGuanxiRequest and GuanxiMapCallback reach the application only through this static
		// field.
		instance = this;
		context = this;
		kit = KitContext.getInstance();

		kit.config.set(KitConfig.CONFIG.ISLOG, logEnabled);
		JPushInterface.setDebugMode(true);
		JPushInterface.init(AppHolder.this);
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member m) {
		member = m;
	}

	public Member getCurrentMember() {
		return getMember();
	}

	public void setCurrentMember(Member m) {
		setMember(m);
	}

	public Member getCurrentUser() {
		return getMember();
	}

	public LoginBean getLoginBean() {
		return loginBean;
	}


	public void setLoginBean(LoginBean l) {
		loginBean = l;
	}

	/**
	 * Once a value is loaded it is cached in the field. If the stored value comes back null, each
	 * call reads preferences again.
	 */
	public String getToken() {
		if (token == null) {
			token = CommMethod.loadString(this, "token");
		}
		return token;
	}

	/**
	 * super.setToken puts the token into MApplication.appData. The field and the "token"
	 * preference are then updated so that getToken returns the new value.
	 */
	public void setToken(String token) {
		super.setToken(token);
		PreferenceStore spUtils = new PreferenceStore(context);
		this.token = token;
		spUtils.putString("token", token);
	}

	private static WebRequest createGuanxiRequest() {
		WebRequest req = new VWRequest();
		req.setContext(instance);
		req.setFlag(40);
		req.setRequestType(AppConfig.requestType);
		req.setUrl(AppConfig.baseUrl + "/childuser/getguanxi");
		return req;
	}

	/**
	 * The response goes to GuanxiMapCallback, which clears and refills both relation maps on
	 * success. On error it only logs, so the maps keep their previous contents.
	 */
	public static void loadGuanxi() {

		NetRequestManager manager = new NetRequestManager(instance);
		manager.setListener(new GuanxiMapCallback());
		manager.send(createGuanxiRequest());
	}

	public void reloadGuanxi() {

		loadGuanxi();
	}

	public HashMap<String, userguanxi> getDeviceRelations() {
		return deviceRelations;
	}

	/**
	 * 绑定前的检查: keeps a login bean to take the device list after binding (registration sets
	 * only the token), and loads the relation list the form offers if it is still empty.
	 */
	public void checkMember() {
		if (loginBean == null) {
			loginBean = new LoginBean();
		}
		// A load that fails or returns no device relations leaves the map empty, so the next call
		// tries again.
		if (deviceRelations.isEmpty()) {
			loadGuanxi();
		}
	}

	/**
	 * 确保选定了当前设备: without one, the first device of the login data is taken.
	 */
	public void loadMember() {
		// An already chosen member is kept. With a null login bean or an empty device list, member
		// stays null, so callers of getMember must handle null.
		if (member == null && loginBean != null && loginBean.getDevicelist() != null
				&& loginBean.getDevicelist().size() > 0) {
			member = loginBean.getDevicelist().get(0);
		}
	}



}
