package com.talriza.app.childguard_v2;

import android.view.View;

import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.StringUtils;

/**
 * Toggles the user-info screen between view and edit mode, using firstLoad as the flag (true means
 * view mode). The first tap enables the inputs and turns the button into Save. The second tap
 * reads the inputs and submits them only if a phone number is present.
 */
@SuppressWarnings("unused")
class UserInfoEditToggleListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoEditToggleListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.firstLoad) { // switch to edit mode
            activity.highlightLayouts();
            activity.setInputsEnabled(true);
            activity.firstLoad = false;
            activity.titleBar.rightButton.setBackgroundResource(R.drawable.topbt_save_selector);
        } else { // save and leave edit mode
            // The highlight is cleared before validation, so a failed save leaves the inputs
            // enabled but unhighlighted.
            activity.clearLayoutHighlight();
            activity.readInputs(); // 读取各输入框的内容
            // Only the phone number is checked; name, sex, age and relation may be empty.
            if (StringUtils.notEmpty(activity.phoneValue)) {
                activity.firstLoad = true;
                activity.setInputsEnabled(false);
                activity.titleBar.showProgress(); // 显示等待框
                activity.submitUserBasic(activity.userId, activity.nameValue, activity.sexValue, activity.ageValue, "", activity.phoneValue, activity.relationValue, "");
                activity.titleBar.rightButton.setBackgroundResource(R.drawable.topbt_edit_selector);
            } else {
                DialogUtil.showMessage(UserInfoActivity.currentActivity, R.string.imeiphone_hint);
            }
        }
    }
}
