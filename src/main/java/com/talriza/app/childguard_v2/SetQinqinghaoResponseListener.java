/*
 * Parses each SetQinqinghaoActivity reply into NetBean<sercanshu> and branches on the request
 * flag. Flag 0 with an ok reply shows the edit button, spreads the first entry's appcanshu over
 * the four phone fields, then attaches text watchers. Flag 1 with an ok reply only shows the edit
 * button. A not-ok reply shows the server's info, first switching to RegisterActivity when that
 * info contains the overId text.
 */
package com.talriza.app.childguard_v2;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.net.NetBean;
import com.talriza.app.childguard_v2.bean.sercanshu;
import com.talriza.childguard.R;
import com.talriza.kit.json.JsonUtils;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.StringUtils;

import java.util.ArrayList;

class SetQinqinghaoResponseListener implements Response.Listener<VWResponse> {

    SetQinqinghaoResponseListener(
            SetQinqinghaoActivity setQinqinghaoActivity) {
        this.activity = setQinqinghaoActivity;
    }

    final SetQinqinghaoActivity activity;

    @Override
    public void onResponse(VWResponse response) {
        String responseJson = response.getJsonString();
        Out.debugWithTag("response", "" + responseJson);

        NetBean<sercanshu> netBean = JsonUtils.fromJson(
                responseJson, new SetQinqinghaoNumbersType(
                        this).getType());

        if (response.getRequestFlag() == 0) {
            if (netBean.isOk()) {
                activity.showEditButton();
                // Only the first data entry is read (none reads as no numbers). Its appcanshu is a
                // comma-separated list of numbers.
                ArrayList<sercanshu> datas = netBean.getDatas();
                String appcanshu = datas == null || datas.isEmpty() ? "" : datas.get(0).getAppcanshu();
                Out.warnWithTag("num", appcanshu);
                // split drops trailing empty items, so "138,139,," yields two numbers and
                // phoneThree and phoneFour keep whatever text they had.
                String[] numbers = appcanshu.split(",");
                // i counts the items so the switch routes the first four to phoneOne through
                // phoneFour; a fifth or later item falls to default and is skipped.
                int i = 0;
                for (String number : numbers) {
                    String text = number;
                    // A blank item is shown as a single space. For example, "138,,139" sets
                    // phoneTwo to " " while phoneOne and phoneThree get the numbers.
                    if (StringUtils.isBlank(number))
                        text = " ";
                    switch (i) {
                        case 0:
                            activity.phoneOne
                                    .setText(text);
                            break;
                        case 1:
                            activity.phoneTwo
                                    .setText(text);
                            break;
                        case 2:
                            activity.phoneThree
                                    .setText(text);
                            break;
                        case 3:
                            activity.phoneFour
                                    .setText(text);
                            break;
                        default:
                            break;
                    }
                    i++;
                }
                // Runs after the fields are filled, so the watchers do not see the setText calls
                // above.
                activity.addTextWatchers();
            } else {
                String tips = netBean.getInfo();
                // MainActivity and this screen are finished and RegisterActivity is opened before
                // the info message, which is still shown afterwards.
                if (tips.contains(activity.app
                        .getString(R.string.overId))) {
                    MainActivity.getInstance().finish();
                    Intent intent = new Intent(
                            SetQinqinghaoActivity.currentInstance,
                            RegisterActivity.class);
                    SetQinqinghaoActivity.currentInstance
                            .startActivity(intent);
                    SetQinqinghaoActivity.currentInstance.finish();
                }
                DialogUtil.showMessage(
                        SetQinqinghaoActivity.currentInstance,
                        tips);
            }
        } else if (response.getRequestFlag() == 1) {
            // A flag-1 ok reply leaves the phone fields as they are and only shows the edit
            // button.
            if (netBean.isOk()) {
                activity.showEditButton();
            } else {
                // Same overId handling as the flag-0 failure path.
                String tips = netBean.getInfo();
                if (tips.contains(activity.app
                        .getString(R.string.overId))) {
                    MainActivity.getInstance().finish();
                    Intent intent = new Intent(
                            SetQinqinghaoActivity.currentInstance,
                            RegisterActivity.class);
                    SetQinqinghaoActivity.currentInstance
                            .startActivity(intent);
                    SetQinqinghaoActivity.currentInstance.finish();
                }
                DialogUtil.showMessage(
                        SetQinqinghaoActivity.currentInstance,
                        tips);
            }
        }
        // Ends the title-bar progress for every flag and outcome.
        activity.titleBar.hideProgress();
    }
}
