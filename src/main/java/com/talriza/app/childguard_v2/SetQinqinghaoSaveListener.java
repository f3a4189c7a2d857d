/*
 * Save-button handler for the four Qinqinghao numbers: it reads the fields, picks a send path by
 * the member's model, and shows the title-bar progress indicator after either request is sent.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

import com.talriza.app.childguard_v2.bean.CmdRequest;
import com.talriza.app.childguard_v2.net.CmdRequestUtils;
import com.talriza.childguard.R;

@SuppressWarnings("unused")
class SetQinqinghaoSaveListener implements View.OnClickListener {
    final SetQinqinghaoActivity activity;

    SetQinqinghaoSaveListener(SetQinqinghaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All four fields are copied into the activity first because both send paths read them
        // from the activity's number fields.
        activity.number1 = activity.phoneOne.getText().toString();
        activity.number2 = activity.phoneTwo.getText().toString();
        activity.number3 = activity.phoneThree.getText().toString();
        activity.number4 = activity.phoneFour.getText().toString();

        // Model-1 members get a formatted command sent through the loader, and the reply is routed
        // to the view id set_rel_num.
        if(activity.member.isModel1()){
            CmdRequest<String> cmdRequest =new CmdRequest<String>();
            String cmd= CmdRequestUtils.formatCommand(activity.number1, activity.number2,
                    activity.number3, activity.number4);
            cmdRequest.setCmd(cmd);
            cmdRequest.setId(activity.userId);
            cmdRequest.setSeq("4");
            cmdRequest.setToken("" + activity.appHolder.getToken());
            activity.relNumLoader.load(cmdRequest, SetQinqinghaoActivity.currentInstance, SetQinqinghaoActivity.currentInstance, R.id.set_rel_num);
            activity.titleBar.showProgress();
        }else {
            // Other models get one comma-joined list that keeps empty slots, e.g. "a,b,,d" when
            // the third field is blank, plus the model number as a string.
            activity.sendTelNumbers(activity.userId,activity.member.getModel()+"", activity.number1 + "," + activity.number2 + "," + activity.number3 + "," +activity.number4);
            activity.titleBar.showProgress();
        }
    }
}
