/*
 * Application base that prepares shared state at startup. It replaces appData with a fresh
 * instance backed by preferences, sets UTF-8 charsets, a 3000 timeout and logging on the shared
 * KitContext, installs CrashHandler and initialises push. It then requests the relation list into
 * appData. AppHolder extends this class; its onCreate runs this one first and afterwards sets
 * ISLOG again on the KitContext it obtains.
 */
package com.talriza.app.childguard_v2.base;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.talriza.VWRequest;
import com.talriza.app.childguard_v2.bean.AppcationData;
import com.talriza.kit.KitConfig;
import com.talriza.kit.KitContext;
import com.talriza.kit.net.NetRequestManager;
import com.talriza.kit.utils.http.WebRequest;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.PreferenceStore;

public class MApplication extends Application {

	private static MApplication instance = null;
	public static KitContext kitInstance = KitContext.getInstance();
	private static String token = null;
	public static AppcationData appData = new AppcationData();
	com.talriza.kit.exception.CrashHandler exceptionHandler = com.talriza.kit.exception.CrashHandler
			.getInstance();

	@Override
	public void onCreate() {
		super.onCreate();
		// Must be set before loadGuanxi, because createGuanxiRequest uses instance as the request
		// context.
		instance = this;
		Out.warn("MApplication onCreate.........................");
		appData = new AppcationData();
		appData.setSpUtils(new PreferenceStore(this));

		kitInstance.config.set(KitConfig.CONFIG.CHARSET_RESPONSE, "UTF-8");
		kitInstance.config.set(KitConfig.CONFIG.CHARSET_URL, "UTF-8");
		kitInstance.config.set(KitConfig.CONFIG.HTTP_TIME_OUT, 3000);
		kitInstance.config.set(KitConfig.CONFIG.ISLOG, true);

		CrashHandler crashHandler = CrashHandler.getInstance();
		// Passes the application context, so the crash handler holds no activity.
		crashHandler.init(getApplicationContext());

		JPushInterface.init(MApplication.this);
		
		loadGuanxi();


	}

	public static MApplication getInstance() {
		if (null == instance) {
			instance = new MApplication();
		}
		return instance;
	}

	/**
	 * The token is stored in appData; AppHolder, the running application, also keeps it where every
	 * request reads it.
	 */
	public void setToken(String mtoken) {
		appData.setToken(mtoken);
	}

	/**
	 * 构造获取关系列表的请求
	 */
	private static WebRequest createGuanxiRequest() {
		WebRequest req = new VWRequest();
		req.setContext(instance);
		req.setFlag(40);
		req.setRequestType(AppConfig.requestType);
		req.setUrl(AppConfig.baseUrl + "/childuser/getguanxi");
		return req;
	}

	/**
	 * 从服务器加载关系列表并保存到应用数据
	 */
	public static void loadGuanxi() {
		// GuanxiSaveCallback takes the response and stores the mapped relations in appData.
		NetRequestManager manager = new NetRequestManager(instance);
		manager.setListener(new GuanxiSaveCallback());
		manager.send(createGuanxiRequest());
	}
}
