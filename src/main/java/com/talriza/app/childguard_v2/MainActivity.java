/*
 * Home screen with a bottom tab bar that swaps one fragment into the fl_map container, plus a
 * title bar and a drop-down list of the user's devices. onCreate first checks that AppHolder holds
 * a login bean with a user. If not, it finishes and opens RegisterActivity without building any
 * views. On the valid path it registers the user id as the JPush alias, builds the views, selects
 * the first device, opens the map tab and asks the server for a version check. onResume and
 * toggleMemberList request the device list, and replies from both kinds of server call go to one
 * shared response and error listener pair.
 */
package com.talriza.app.childguard_v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.adapter.DeviceListAdapter;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.AppHolder;
import com.talriza.app.childguard_v2.base.BaseFragment;
import com.talriza.app.childguard_v2.base.BaseMapFragment;
import com.talriza.app.childguard_v2.base.StatusBarActivity;
import com.talriza.app.childguard_v2.base.TitleBar;
import com.talriza.app.childguard_v2.bean.LoginBean;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.app.childguard_v2.bean.User;
import com.talriza.app.childguard_v2.fragment.DynamicFragment;
import com.talriza.app.childguard_v2.fragment.MapFragment;
import com.talriza.app.childguard_v2.fragment.MoreFragment;
import com.talriza.app.childguard_v2.fragment.RingFragment;
import com.talriza.app.childguard_v2.fragment.TrackFragment;
import com.talriza.app.childguard_v2.fragment.ZoneListFragment;
import com.talriza.app.childguard_v2.net.RequestManager;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.VersionUtil;

import java.util.ArrayList;

/**
 * 首页(导航)
 */
public class MainActivity extends StatusBarActivity {

    /**
     * Set in onCreate from VersionUtil and sent as appnum in the version request.
     */
    static String appVersion;// 版本号
    private static String phoneType;
    /**
     * Assigned in onCreate so that other classes can reach the running activity.
     */
    public static MainActivity instance;
    public TitleBar titleBar;
    AppHolder appHolder2 = AppHolder.getInstance();
    // Member Part
    LinearLayout memberLayout;// 设备布局
    public RadioGroup bottomTabs; // 底部按钮
    public ImageView memberAvatar;// 设备头像
    ListView memberList = null;
    DeviceListAdapter memberAdapter = null;
    boolean tabsVisible = true;
    boolean bottomBarVisible = false;
    ArrayList<Member> members = new ArrayList<Member>();
    // current page
    int currentTab;
    String memberSex;
    // fragments
    MapFragment mapFragment = null;// 地图
    TrackFragment trackFragment = null; // 足迹
    ZoneListFragment zoneListFragment = null; // 电子围栏
    RingFragment ringFragment = null; // 响铃
    MoreFragment moreFragment = null; // 更多
    DynamicFragment dynamicFragment = null;

    /**
     * Time of the previous back press in milliseconds; 0 means there has been none yet.
     */
    long lastBackTime = 0;

    protected RequestManager requestManager = null;
    /**
     * Shared by requestDeviceList and requestAppVersion. The version request sets flag 2 and the
     * device list request sets no flag.
     */
    Response.Listener<VWResponse> responseListener = new MainResponseListener(this);
    Response.ErrorListener errorListener = new MainErrorListener(this);


    /**
     * 跳转注册页面
     */
    public void openRegister() {
        // finish is called before RegisterActivity starts, so this screen is not left behind on
        // the back stack.
        finish();
        Intent i = new Intent(context, RegisterActivity.class);
        startActivity(i);
    }

    /**
     * 设置设备的头像
     */
    public void setAvatar(boolean flag) {
        // true shows the boy image and false the girl image.
        if (flag) {
            memberAvatar.setImageResource(R.drawable.img_huiyuan_boy);
        } else {
            memberAvatar.setImageResource(R.drawable.img_huiyuan_girl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // 校验用户
        LoginBean lb = appHolder2.getLoginBean();
        // Both the login bean and its user must exist; a missing one at either level leads to
        // openRegister.
        if (lb != null) {
            User user = lb.getYonghu();
            if (user != null) {
                // Alias数据，推送唯一标识
                String alias = user.getUseryonghuid() + "";
                Out.info("userId:" + alias);
                // The numeric user id plus "" becomes the alias, so id 42 gives the alias "42".
                // The callback object receives the result of registering it.
                JPushInterface.setAlias(getApplicationContext(), alias,
                        new MainTagAliasCallback(this));
                // Created before requestDeviceList or requestAppVersion can run, since both
                // enqueue on it.
                requestManager = RequestManager.getInstance(context);
                setContentLayout(R.layout.activity_main);
                titleBar = new TitleBar(this);
                // The status bar style and the title bar's status area both follow
                // AppConfig.debug.
                setStatusBarDark(AppConfig.debug);
                titleBar.setStatusBarVisible(AppConfig.debug);
                memberAvatar = (ImageView) findViewById(R.id.img_huiyuan);
                memberLayout = (LinearLayout) findViewById(R.id.ll_huiyuan);
                memberList = (ListView) findViewById(R.id.list_huiyuan);
                bottomTabs = (RadioGroup) findViewById(R.id.rg_bottom);
                titleBar.vipImage.setOnClickListener(new MainClickListener(this));
                titleBar.setListener(new MainButtonListener(this));
                // The tab listener is bound and a device selected before switchTab, so when the
                // device list is non-empty the first page opens with appHolder already holding a
                // member.
                bindTabListener();
                selectFirstDevice();
                switchTab(R.id.rbt_map);
                memberList.setOnItemClickListener(new MemberItemClickListener(this));
                // 应用更新
                phoneType = "android";
                // The version code is turned into a string, so 12 becomes "12", and is sent with
                // phone type "android".
                appVersion = VersionUtil.getVersionCode(MainActivity.instance) + "";
                requestAppVersion(phoneType, appVersion);
            } else {
                openRegister();
            }
        } else {
            openRegister();
        }
    }

    /**
     * 设置底部按钮显示或隐藏
     */
    public void setTabsVisible(boolean flag) {
        // GONE rather than INVISIBLE, so the tab bar also gives up its layout space.
        bottomTabs.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front: it refreshes the device list and
        // shows the title bar progress.
        requestDeviceList();
    }

    /**
     * 默认选择第一个设备[之后，可根据选则切换]
     */
    public void selectFirstDevice() {
        // If the device list is empty, nothing changes and appHolder keeps whatever member it
        // already had.
        if (appHolder2.getLoginBean() != null && appHolder2.getLoginBean().getDevicelist().size() > 0) {
            Member device = appHolder2.getLoginBean().getDevicelist().get(0);
            appHolder2.setMember(device);
        }
    }

    /**
     * 隐藏地图上方图片
     */
    public void hideMapControls() {
        // Resource 0 clears the icon and backgrounds. The listeners are removed so the blank
        // buttons do nothing when tapped.
        titleBar.setRightIcon(0);
        titleBar.rightButton.setBackgroundResource(0);
        titleBar.userButton.setBackgroundResource(0);
        titleBar.rightButton.setOnClickListener(null);
        titleBar.userButton.setOnClickListener(null);
    }

    /**
     * Builds a new fragment for the current tab instead of reusing the one on screen.
     */
    public void refreshCurrentTab() {
        switchTab(currentTab);
    }

    /**
     * 注册底部按钮监听
     */
    public void bindTabListener() {
        bottomTabs.setOnCheckedChangeListener(new MainCheckedChangeListener(this));
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two presses less than 2000 ms apart exit. For example, presses at t=1000 and t=2500 are
        // 1500 ms apart and finish the activity, while t=1000 then t=4000 only shows the toast.
        // lastBackTime is updated on every press, so the window always counts from the press just
        // before.
        if ((currentTime - lastBackTime) < 2000) {
            finish();
        } else {
            CustomToast.showText(context, appHolder2.getString(R.string.txfahui));
        }
        lastBackTime = currentTime;
    }

    /**
     * 切换
     */
    void switchTab(int tabId) {
        // Stored even when the id matches no case, in which case nothing else changes.
        currentTab = tabId;
        // Each case builds a new fragment, replaces the content of fl_map, sets the title and
        // shows the frame. Only the more tab hides the title buttons and closes the device list.
        switch (tabId) {
            case R.id.rbt_map:
                MapFragment map = new MapFragment();
                map.setMainActivity(this);
                showFragment(R.id.fl_map, map);
                titleBar.setTitle(appHolder2.getString(R.string.app_weizhi));
                setTitleButtonsVisible(true);
                showMapFrame(R.id.fl_map);
                break;
            case R.id.rbt_track:
                TrackFragment track = new TrackFragment();
                track.setMainActivity(this);
                showFragment(R.id.fl_map, track);
                titleBar.setTitle(appHolder2.getString(R.string.app_track));
                setTitleButtonsVisible(true);
                showMapFrame(R.id.fl_map);
                break;
            case R.id.rbt_dynamic:
                DynamicFragment dynamic = new DynamicFragment();
                dynamic.setMainActivity(this);
                showFragment(R.id.fl_map, dynamic);
                titleBar.setTitle(appHolder2.getString(R.string.app_dynamic));
                setTitleButtonsVisible(true);
                showMapFrame(R.id.fl_map);
                break;
            case R.id.rbt_zone:
                ZoneListFragment zone = new ZoneListFragment();
                zone.setMainActivity(this);
                showFragment(R.id.fl_map, zone);
                titleBar.setTitle(appHolder2.getString(R.string.app_zone));
                setTitleButtonsVisible(true);
                showMapFrame(R.id.fl_map);
                break;
            case R.id.rbt_more:
                MoreFragment more = new MoreFragment();
                more.setMainActivity(this);
                showFragment(R.id.fl_map, more);
                titleBar.setTitle(appHolder2.getString(R.string.app_more));
                setTitleButtonsVisible(false);
                showMapFrame(R.id.fl_map);
                hideMemberList();
                break;
            default:
                break;
        }
    }

    /**
     * 设置标题栏按钮显示或隐藏
     */
    public void setTitleButtonsVisible(boolean visible) {
        titleBar.unfoldButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        titleBar.vipImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        titleBar.rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The two overloads accept the two fragment base types. Both replace whatever is in the
     * container with a fade transition, and the support fragment manager applies the commit
     * asynchronously.
     */
    public void showFragment(int id, BaseMapFragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(id, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    public void showFragment(int id, BaseFragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(id, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    /**
     * 显示地图控制
     */
    public void showMapFrame(int resId) {
        findViewById(R.id.fl_map).setVisibility(View.VISIBLE);
    }

    /**
     * 弹出更多选择框
     */
    public void toggleMemberList() {
        // Toggles the device panel. The list is refreshed only when the panel opens, not when it
        // closes.
        boolean visible = memberLayout.getVisibility() == View.VISIBLE;
        if (!visible) {
            requestDeviceList();
        }
        memberLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * 隐藏
     */
    public void hideMemberList() {
        // Only hides the panel; no request is sent.
        memberLayout.setVisibility(View.GONE);
    }

    /**
     * 查询设备列表
     */
    private void requestDeviceList() {
        VWRequest request = new VWRequest();
        request.setRequestType(AppConfig.requestType);
        String url = AppConfig.baseUrl + "/childuser/getdevicelist";
        request.setUrl(url);
        // Sends the token with cardtype "10". The title bar progress shown after enqueueing stays
        // until hideLoading is called.
        request.addParam("token", appHolder2.getToken());
        request.addParam("cardtype", "10");
        request.setVListener(responseListener);
        GsonRequest req = new GsonRequest(request, errorListener);
        requestManager.enqueueRequest(req);
        showLoading();
    }

    public void showLoading() {
        titleBar.showProgress();
    }

    public void hideLoading() {
        titleBar.hideProgress();
    }

    /**
     * showProgress and hideProgress simply forward to showLoading and hideLoading, which drive the
     * title bar spinner.
     */
    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    /**
     * 清除标题栏上地图页的按钮(同 hideMapControls)
     */
    public void resetTopBar() {
        hideMapControls();
    }

    /**
     * 按性别设置设备头像(同 setAvatar)
     */
    public void setBoyStyle(boolean boy) {
        setAvatar(boy);
    }

    public static MainActivity getInstance() {
        if (instance == null) {
            instance = new MainActivity();
        }
        return instance;
    }

    /**
     * 版本更新
     */
    private void requestAppVersion(String phone, String version) {
        VWRequest request = new VWRequest();
        request.setRequestType(AppConfig.requestType);
        request.setFlag(2);
        String url = AppConfig.baseUrl + "/childset/mobbanben";
        request.setUrl(url);
        // Sends token, version code and phone type. Here startQueue follows the enqueue, whereas
        // requestDeviceList only enqueues.
        request.addParam("token", appHolder2.getToken()).addParam("appnum", version).addParam("phonetype", phone);
        request.setVListener(responseListener);
        GsonRequest req = new GsonRequest(request, errorListener);
        requestManager.enqueueRequest(req);
        requestManager.startQueue();
    }

}
