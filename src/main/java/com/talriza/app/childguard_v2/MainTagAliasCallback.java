/*
 * Receives the push library's tag and alias result and only logs the code and alias; the tags and
 * the held activity are not used.
 */
package com.talriza.app.childguard_v2;

import cn.jpush.android.api.TagAliasCallback;

import com.talriza.kit.utils.util.Out;

import java.util.Set;

class MainTagAliasCallback implements TagAliasCallback {
    final MainActivity activity;

    MainTagAliasCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        Out.info("gotResult:" + code + "," + alias);
    }
}
