/*
 * Receives the sex chosen in a selection dialog, writes it into BandActivity's sex view and closes
 * the dialog.
 */
package com.talriza.app.childguard_v2;

import com.talriza.kit.utils.util.DialogHolder;
import com.talriza.kit.utils.util.DialogResultListener;

/**
 * 第二次点选，性别选择
 */
class BandSexSelectListener implements DialogResultListener {
        final BandActivity bandActivity;

        /**
         * @param activity 手表绑定界面
         */
        BandSexSelectListener(BandActivity activity){
            bandActivity = activity;
        }

        @Override
        public void onResult(DialogHolder dialogHolder) {
            // The dialog's data is cast to String and shown as is; dismissing comes after the text
            // is set.
            String name = (String) dialogHolder.getData();
            bandActivity.sexView.setText(name);
            dialogHolder.getDialog().dismiss();
        }
    }
