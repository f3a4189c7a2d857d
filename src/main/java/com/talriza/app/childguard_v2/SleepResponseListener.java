/*
 * Handles both server replies of the sleep screen, told apart by the request flag. Flag 0 is a
 * load, whose parsed appcanshu string fills the on/off checkbox and six from/to time pairs. Flag 1
 * is an update, and on success a confirm dialog offers the follow-up SMS through
 * SleepUpdateConfirmListener or closes the screen through SleepCancelListener. Any other flag only
 * clears the progress indicator.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.sercanshu;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;

@SuppressWarnings("unused")
class SleepResponseListener implements Response.Listener<VWResponse> {
    final SleepActivity activity;

    SleepResponseListener(SleepActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(VWResponse response) {
        String json = response.getJsonString();
        Out.debugWithTag("response", json + "");
        // The reply is parsed before the flag is checked, so both branches share one
        // NetBean<sercanshu> shape.
        NetBean<sercanshu> netBean = JsonUtils.fromJson(json, new SleepBeanType(this).getType());
        if (response.getRequestFlag() == 0) {
            if (netBean.isOk()) {
                // Only the first data entry is read; an empty list throws here.
                sercanshu entry = netBean.getDatas().get(0);
                String appcanshu = entry.getAppcanshu();
                // "switch;times;times;times", each times part comma separated
                String[] results = appcanshu.split(";");
                // At least four ';' parts are needed, and each times part needs at least four ','
                // values, or indexing throws.
                String check = results[0];
                String setting1 = results[1];
                String setting2 = results[2];
                String setting3 = results[3];
                String[] parts1 = setting1.split(",");
                String[] parts2 = setting2.split(",");
                String[] parts3 = setting3.split(",");
                // Any value other than "1", including "0" or an empty string, leaves the box
                // unchecked.
                if ("1".equals(check)) {
                    activity.sleepCheckBox.setChecked(true);
                } else {
                    activity.sleepCheckBox.setChecked(false);
                }
                // Each times part holds two ranges, e.g. "1;a,b,c,d;e,f,g,h;i,j,k,l" gives time1
                // a-b, time2 c-d, time3 e-f, and so on up to time6 k-l.
                activity.time1From.setText(parts1[0]);
                activity.time1To.setText(parts1[1]);
                activity.time2From.setText(parts1[2]);
                activity.time2To.setText(parts1[3]);
                activity.time3From.setText(parts2[0]);
                activity.time3To.setText(parts2[1]);
                activity.time4From.setText(parts2[2]);
                activity.time4To.setText(parts2[3]);
                activity.time5From.setText(parts3[0]);
                activity.time5To.setText(parts3[1]);
                activity.time6From.setText(parts3[2]);
                activity.time6To.setText(parts3[3]);
            } else {
                // A message containing the overId string closes MainActivity and this screen and
                // opens registration; the message dialog is still shown afterwards.
                if (netBean.getInfo().contains(activity.appHolder.getString(R.string.overId))) {
                    MainActivity.getInstance().finish();
                    Intent intent = new Intent(SleepActivity.instance, RegisterActivity.class);
                    SleepActivity.instance.startActivity(intent);
                    SleepActivity.instance.finish();
                }
                DialogUtil.showMessage(SleepActivity.instance, netBean.getInfo());
            }
        } else if (response.getRequestFlag() == 1) {
            if (netBean.isOk()) {
                DialogInterface.OnClickListener confirmListener = new SleepUpdateConfirmListener(this);
                DialogInterface.OnClickListener cancelListener = new SleepCancelListener(this);
                // Success of an update asks whether to follow up: confirm sends the SMS, cancel
                // closes the screen.
                DialogUtil.showConfirmDialog(SleepActivity.instance, activity.appHolder.getString(R.string.txXiugaiOk), activity.appHolder.getString(R.string.tishi), confirmListener, cancelListener);
            } else {
                if (netBean.getInfo().contains(activity.appHolder.getString(R.string.overId))) {
                    MainActivity.getInstance().finish();
                    Intent intent = new Intent(SleepActivity.instance, RegisterActivity.class);
                    SleepActivity.instance.startActivity(intent);
                    SleepActivity.instance.finish();
                }
                DialogUtil.showMessage(SleepActivity.instance, netBean.getInfo());
            }
        }
        // Runs for every flag and outcome, but after the redirect it runs on an activity that is
        // already finishing.
        activity.titleBar.hideProgress();
    }
}
