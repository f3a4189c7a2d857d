/*
 * Splash screen that decides where the app starts. onCreate shows the welcome layout, posts an
 * empty message to WelcomeHandler after 1500 ms and starts Tencent MTA statistics. checkLogin
 * reads the saved token. With a non-empty token it calls requestLogin, which posts the token to
 * /childuser/login together with the version code, device info and fixed interface and card-type
 * values. Replies go to LoginResponseListener and failures to WelcomeErrorListener. Without a
 * token it opens RegisterActivity and finishes.
 */
package com.talriza.app.childguard_v2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.net.CommMethod;
import com.talriza.childguard.R;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.PreferenceStore;
import com.talriza.kit.utils.util.StringUtils;
import com.talriza.kit.utils.util.SystemUtils;
import com.talriza.kit.utils.util.VersionUtil;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

/**
 * 欢迎启动界面
 */
public class WelcomeActivity extends BaseActivity {
   /**
    * Preference store bound to this activity's context, created in onCreate.
    */
   public PreferenceStore preferences = null;
   @SuppressLint("HandlerLeak")
   Handler handler = new WelcomeHandler(this);
    Response.ErrorListener loginErrorListener= new WelcomeErrorListener(this);
    Response.Listener<VWResponse> loginListener = new LoginResponseListener(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new PreferenceStore(context);
        this.setContentLayout(R.layout.activity_welcome);
        // The 1500 ms delay keeps the welcome layout on screen before the handler acts on message
        // 0.
        handler.sendEmptyMessageDelayed(0,1500);
        // tencent
        try {
        	// A failure to start statistics is only logged, so startup continues without it.
        	StatService.startStatService(this, "YOUR_MTA_APP_KEY", "2.0.4");
        } catch (MtaSDkException e) {
            // MTA初始化失败
            Out.error("MTA start failed.");
            e.printStackTrace();
        }
    }

    /**
     * 跳转到注册界面
     */
    final void goToRegister(){
        Intent intent = new Intent(context,RegisterActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 执行登录操作
     */
    final void checkLogin(){
        // 1.token
         String token = CommMethod.loadString(WelcomeActivity.this,"token");
        // Only a non-empty token is sent to the server; otherwise the same steps as goToRegister
        // run.
        if(StringUtils.notEmpty(token)){
            // 3.requrest token
            requestLogin(token);
        }else{
            // 2.skip to register
            Intent intent = new Intent(WelcomeActivity.this, RegisterActivity.class);
            startActivity(intent);
            // Finishing removes the welcome screen from the back stack, so Back from registration
            // does not return here.
            finish();
        }
    }

    public void requestLogin( String device_token) {
        VWRequest request = new VWRequest();
        request.setRequestType(AppConfig.requestType);
        request.setUrl(AppConfig.baseUrl + "/childuser/login");
        request.addParam("token", device_token);
        // appnum carries the numeric version code as text, and mobinfo carries the toString of the
        // device info object.
        request.addParam("appnum",VersionUtil.getVersionCode(context)+"").addParam("mobinfo", SystemUtils.getDeviceInfo(context).toString()).addParam("jiekounum", "1");
        request.addParam("cardtype","10");
        request.setVListener(loginListener);
        GsonRequest gsonRequest = new GsonRequest(request, loginErrorListener);
        requestQueue.addRequest(gsonRequest);
        requestQueue.start();
    }


}
