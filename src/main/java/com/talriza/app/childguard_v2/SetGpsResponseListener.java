/*
 * Parses every SetGpsActivity reply into NetBean<sercanshu> and branches on the request flag. Flag
 * 0 fills the screen from the first entry's appcanshu. Flag 1 with an ok reply opens a confirm
 * dialog that offers the update SMS or closing the screen. A not-ok reply under either flag shows
 * the server's info, first switching to RegisterActivity when that info contains the overId text.
 * Any other flag only hides the progress indicator.
 */
package com.talriza.app.childguard_v2;

import android.content.DialogInterface;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.BrightnessOption;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.sercanshu;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.StringUtils;

class SetGpsResponseListener implements Response.Listener<VWResponse> {

    SetGpsResponseListener(SetGpsActivity setGpsActivity) {

        this.activity = setGpsActivity;
    }

    final SetGpsActivity activity;

    @Override
    public void onResponse(VWResponse response) {
        String responseJson = response.getJsonString();
        Out.debugWithTag("response", "" + responseJson);
        NetBean<sercanshu> netBean = JsonUtils.fromJson(
                responseJson, new SercanshuNetBeanType(this).getType());
        Out.errorWithTag("response geinfo", netBean.getInfo());
        if (response.getRequestFlag() == 0) {
            if (netBean.isOk()) {
                // A flag-0 ok reply must carry at least one entry, because get(0) is read without
                // a size check.
                sercanshu entry = netBean.getDatas().get(0);
                String appcanshu = entry.getAppcanshu();
                // appcanshu holds up to three comma-separated fields: the gps box state, the
                // upload time and the off-time range. For example, "1,0,25-25" checks the box,
                // turns 0 into the txzidong text to pick the spinner option, and shows offText.
                String[] times = appcanshu.split(",");
                if (times.length > 0) {

                    // Any value other than "1" unchecks the box.
                    if ("1".equals(times[0])) {
                        activity.gpsCheckBox.setChecked(true);
                    } else {
                        activity.gpsCheckBox.setChecked(false);
                    }
                }
                if (times.length > 1) {
                    String time = times[1];
                    if (StringUtils.notEmpty(time)) {
                        // "0" is shown as the txzidong text. This mirrors SetGpsButtonListener,
                        // which sends a value found in that text back as "0".
                        if (time.equals("0"))
                            time = activity.app.getString(R.string.txzidong);

                        // The spinner is moved to the option whose name or minutes match.
                        for (BrightnessOption option : activity.timeOptions) {
                            // Every matching option is applied in turn, so the last match wins.
                            if (option.getName().equals(time) || option.getBrightness().equals(time))
                                activity.upTimeSpinner.setSelection(option
                                        .getPosition());
                        }

                    }
                }
                if (times.length > 2) {
                    // Both defaultTimeRange and "25-25" are displayed as offText; any other range
                    // is shown verbatim, e.g. "22:00-06:00".
                    if (SetGpsActivity.defaultTimeRange.equals(times[2])
                            || "25-25".equals(times[2])) {
                        activity.offLabel.setText(SetGpsActivity.offText);
                    } else {
                        activity.offLabel.setText(times[2]);
                    }
                }
            } else {
                String tips = netBean.getInfo();
                // When the info contains the overId text, MainActivity and this screen are
                // finished and RegisterActivity is opened. The info message is still shown
                // afterwards.
                if (tips.contains(activity.app
                        .getString(R.string.overId))) {
                    MainActivity.getInstance().finish();
                    Intent intent = new Intent(
                            SetGpsActivity.currentInstance,
                            RegisterActivity.class);
                    SetGpsActivity.currentInstance
                            .startActivity(intent);
                    SetGpsActivity.currentInstance.finish();
                }
                com.talriza.kit.utils.ui.DialogUtil
                        .showMessage(SetGpsActivity.currentInstance,
                                tips);
            }
        } else if (response.getRequestFlag() == 1) {
            if (netBean.isOk()) {
            	// Both listeners hold this object to reach the activity. UpdateConfirmListener
            	// sends the "UPDATE" SMS and FinishOnConfirmListener finishes the screen;
            	// showConfirm decides which dialog button gets which listener.
            	DialogInterface.OnClickListener updateListener = new UpdateConfirmListener(this);
            	DialogInterface.OnClickListener finishListener = new FinishOnConfirmListener(this);
                DialogUtil.showConfirm(SetGpsActivity.currentInstance, activity.app.getString(R.string.txXiugaiOk), activity.app.getString(R.string.tishi),
                		updateListener, finishListener);
            } else {
                // Same overId handling as the flag-0 failure path.
                String tips = netBean.getInfo();
                if (tips.contains(activity.app
                        .getString(R.string.overId))) {
                    MainActivity.getInstance().finish();
                    Intent intent = new Intent(
                            SetGpsActivity.currentInstance,
                            RegisterActivity.class);
                    SetGpsActivity.currentInstance
                            .startActivity(intent);
                    SetGpsActivity.currentInstance.finish();
                }
                com.talriza.kit.utils.ui.DialogUtil
                        .showMessage(SetGpsActivity.currentInstance,
                                tips);
            }
        }

        // Runs for every flag and outcome, ending the progress that SetGpsButtonListener showed.
        activity.titleBar.hideProgress();
    }
}
