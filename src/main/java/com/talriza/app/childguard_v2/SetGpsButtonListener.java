/*
 * Handles SetGpsActivity's title bar: the left button closes the screen and the right one sends
 * the GPS settings. Before sending, display values are turned back into the values the server
 * uses. This is the reverse of what SetGpsResponseListener does when it fills the screen.
 */
package com.talriza.app.childguard_v2;

import android.widget.ImageButton;

import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.childguard.R;
import com.talriza.kit.utils.util.StringUtils;

class SetGpsButtonListener implements TitleBar2.ButtonClickListener {

    SetGpsButtonListener(SetGpsActivity setGpsActivity) {
        this.activity = setGpsActivity;
    }

    final SetGpsActivity activity;

    @Override
    public void onClick(ImageButton button) {
        if (button == activity.titleBar.leftButton) {
            SetGpsActivity.currentInstance.finish();
        } else if (button == activity.titleBar.rightButton) {

            activity.collectSettings();

            // An upload time found inside the txzidong text is sent as "0".
            if (activity.context.getString(R.string.txzidong).contains(
                    activity.uploadTime))
                activity.uploadTime = "0";

            String offTime = activity.offLabel
                    .getText().toString();
            // The offText label stands for defaultTimeRange.
            if (SetGpsActivity.offText.equals(offTime))
                offTime = SetGpsActivity.defaultTimeRange;

            // A non-empty off time is sent unless it equals the txsetTime prompt text, in which
            // case defaultTimeRange is sent instead. An empty off time is sent as is.
            if ((StringUtils.notEmpty(offTime) && !activity.app
                    .getString(R.string.txsetTime)
                    .equals(offTime)) || "".equals(offTime)) {
                activity.sendGpsSettings(
                        activity.userId,
                        activity.member.getModel()
                                + "", activity.gpsState,
                        activity.uploadTime, offTime);
            } else {
                activity.sendGpsSettings(
                        activity.userId,
                        activity.member.getModel()
                                + "", activity.gpsState,
                        activity.uploadTime,
                        SetGpsActivity.defaultTimeRange);
            }
            // The progress indicator stays up until SetGpsResponseListener or SetGpsErrorListener
            // hides it.
            activity.titleBar.showProgress();
        }
    }
}
