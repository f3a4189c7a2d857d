package com.talriza.app.childguard_v2;

import android.view.View;

import com.talriza.app.childguard_v2.bean.CmdRequest;
import com.talriza.childguard.R;

class SetQinqinghaoClickListener implements View.OnClickListener {
		SetQinqinghaoClickListener(
				SetQinqinghaoActivity setQinqinghaoActivity) {
			this.activity = setQinqinghaoActivity;
		}

		final SetQinqinghaoActivity activity;

        /**
         * Only Model1 devices get the command first, with seq "10" and the app token.
         * requestRelNumbers(true) runs for every model.
         */
        @Override
        public void onClick(View v) {
            if (activity.member.isModel1()) {
                CmdRequest cmdRequest = new CmdRequest();
                cmdRequest.setCmd("");
                cmdRequest.setId(activity.userId);
                cmdRequest.setSeq("10");
                cmdRequest.setToken("" + activity.app.getToken());
                activity.relNumLoader.sendCommand(cmdRequest,
                        SetQinqinghaoActivity.currentInstance,
                        SetQinqinghaoActivity.currentInstance,
                        R.id.get_online);
                // Progress shows only while the command is pending. SetQinqinghaoResponseListener
                // hides it.
                activity.titleBar.showProgress();
            }
            activity.requestRelNumbers(true);
        }
    }
