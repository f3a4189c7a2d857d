/*
 * Sends the track query for the current member: a date-range request when the other-date box is
 * checked, otherwise today's track. It then shows loading and sets pendingShow, so the response
 * opens the playback panel.
 */
package com.talriza.app.childguard_v2.fragment;

import android.view.View;

import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;

//过滤器 -- --确认点击时间
class QueryClickListener implements View.OnClickListener {
    private final TrackFragment owner;

    QueryClickListener(TrackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String id = String.valueOf(owner.member.getUserhuiyuanid());
        if (owner.otherCheck.isChecked()) {
            //选择其他日期
            if (owner.chooseTimeText.getText().toString().equals(owner.app.getString(R.string.choose_time))) {
                DialogUtil.showMessage(owner.activityContext, owner.app.getString(R.string.choose_time));
                return;
            }
            owner.loadTrackBetween(id, owner.startTime, owner.endTime);
        } else {
            owner.loadTodayTrack(id);
        }

        owner.pendingShow = true;
        owner.showLoading(owner.app.getString(R.string.txzhengzaijiazai));
    }
}
