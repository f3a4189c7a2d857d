/*
 * Click handler for SetQinqinghaoActivity that sends a command request through relNumLoader and
 * then shows the title-bar progress. The request carries an empty cmd, the user id, seq "10" and
 * the app token. Members that are not Model1 get no request and no progress.
 */
package com.talriza.app.childguard_v2;

import android.view.View;

import com.talriza.app.childguard_v2.bean.CmdRequest;
import com.talriza.childguard.R;

class SetQinqinghaoEditListener implements View.OnClickListener {
		SetQinqinghaoEditListener(
				SetQinqinghaoActivity setQinqinghaoActivity) {
			this.activity = setQinqinghaoActivity;
		}

		final SetQinqinghaoActivity activity;

        /**
         * Only Model1 devices use the command channel: the online check (seq "10") enables the
         * inputs.
         */
        @Override
        public void onClick(View v) {
            if (activity.member.isModel1()) {
                CmdRequest cmdRequest = new CmdRequest();
                cmdRequest.setCmd("");
                cmdRequest.setId(activity.userId);
                cmdRequest.setSeq("10");
                // Prefixing "" turns the token into a String, so a null token becomes the text
                // "null".
                cmdRequest.setToken("" + activity.app.getToken());
                // currentInstance is passed in both callback slots, and R.id.get_online tags the
                // request.
                activity.relNumLoader.sendCommand(cmdRequest,
                        SetQinqinghaoActivity.currentInstance,
                        SetQinqinghaoActivity.currentInstance,
                        R.id.get_online);
                activity.titleBar.showProgress();
            }
        }
    }
