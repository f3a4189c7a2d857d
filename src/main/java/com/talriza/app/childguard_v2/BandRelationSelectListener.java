/*
 * Receives the relation chosen in a selection dialog, writes it into BandActivity's relation view
 * and closes the dialog.
 */
package com.talriza.app.childguard_v2;

import com.talriza.kit.utils.util.DialogHolder;
import com.talriza.kit.utils.util.DialogResultListener;

/**
 * 第一次点选监听，关系选择
 */
class BandRelationSelectListener implements DialogResultListener {
        final BandActivity bandActivity;

        /**
         * @param activity 手表绑定界面
         */
        BandRelationSelectListener(BandActivity activity){
            bandActivity = activity;
        }


        @Override
        public void onResult(DialogHolder dialogHolder) {
            // The dialog's data is cast to String and shown as is; dismissing comes after the text
            // is set.
            String name = (String) dialogHolder.getData();
            bandActivity.relationView.setText(name);
            dialogHolder.getDialog().dismiss();
        }
    }
