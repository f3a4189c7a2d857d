/*
 * Handles main-screen responses by request flag. Flag 0 parses a member list: success installs a
 * DeviceListAdapter on memberList and saves the list into the login bean. On failure it either
 * opens AddEquipmentActivity, or toasts the info and opens RegisterActivity when the info contains
 * the overId string; both paths close the main screen. Flag 2 parses the same JSON again as a
 * version record. When that record is ok, it offers an upgrade whose confirm action downloads from
 * the URL handed to UpgradeDialogListener.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.adapter.DeviceListAdapter;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.app.childguard_v2.bean.mobbanben;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.CustomToast;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

/**
 * 用于处理网络请求返回的VWResponse
 */
class MainResponseListener implements Response.Listener {
    final MainActivity activity;

    MainResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((VWResponse) response);
    }

    public void handleResponse(VWResponse response) {
        // 获取接口返回数据
        String json = response.getJsonString();
        Out.debugWithTag("response", "" + json);

        // 使用gson解析json数据
        NetBean<Member> bean = JsonUtils.fromJson(json,
                new MemberTypeToken(this).getType());
        if (response.getRequestFlag() == 0) {
            if (bean.isOk()) {
                activity.memberAdapter = new DeviceListAdapter(
                        activity.context, bean.getDatas());
                activity.memberList.setAdapter(activity.memberAdapter);

                // 保存设备列表
                activity.appHolder2.getLoginBean().setDevicelist(bean.getDatas());

            } else if (!bean.getInfo().contains(activity.appHolder2.getString(R.string.overId))) {
                // 请求失败时跳转到添加设备页面
                Intent intent = new Intent(
                        activity.context, AddEquipmentActivity.class);
                // Any failure without the overId string leads here, and finish removes the main
                // screen from the back stack.
                activity.startActivity(intent);
                activity.finish();
            } else {

                CustomToast.showText(activity.context, bean.getInfo());
                if (bean.getInfo().contains(activity.appHolder2.getString(R.string.overId))) {
                    Intent in = new Intent(activity.context,
                            RegisterActivity.class);
                    activity.startActivity(in);
                    activity.finish();
                }
            }
            // Only flag 0 hides the loading indicator; flag 2 leaves it as it is.
            activity.hideLoading();
        } else if (response.getRequestFlag() == 2) {
            NetBean<mobbanben> versionBean = JsonUtils.fromJson(
                    json, new MobileVersionTypeToken(this).getType());
            Out.infoWithTag("xinxi", MainActivity.appVersion);
            if (versionBean.isOk()) {
                // The download URL is the info field of the envelope parsed at the top of this
                // method.
                String url = bean.getInfo();
                Out.info("==>" + url);
                // Both dialog listeners hold this listener so they can reach the activity's
                // context and strings.
                DialogInterface.OnClickListener yListener = new UpgradeDialogListener(this, url);
                DialogInterface.OnClickListener nListener = new UpgradeCancelListener(this);
                DialogUtil.showConfirm(MainActivity.instance,
                        activity.appHolder2.getString(R.string.tishi_shengji),
                        activity.appHolder2.getString(R.string.tishi), yListener, nListener);
            }
        }
    }
}
