/*
 * Wraps one SharedPreferences file opened in private mode. The file name is read from the kit
 * config's DEFAULT_SharedPreferences_NAME setting by a field initializer, so that config must be
 * set before construction. The constructor opens the file at once. getString returns "" for
 * missing keys.
 */
package com.talriza.kit.utils.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talriza.kit.KitConfig;
import com.talriza.kit.KitContext;

import java.util.Map;

/**
 * 主要功能：在xml中对本地属性进行增删改查
 */
public class PreferenceStore {

    /**
     * 首选项对象
     */
    public SharedPreferences preferences = null;

    /**
     * 首选项名称
     */
    private String prefName = KitContext.getInstance().config.getSetting(KitConfig.CONFIG.DEFAULT_SharedPreferences_NAME).toString();

    /**
     * Kept so openPreferences can reopen the file later.
     */
    Context context = null;

    public PreferenceStore(Context _context) {
        context = _context;
        openPreferences();
    }

    /**
     * 打开首选项文件
     */
    public void openPreferences() {
        preferences = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
    }

    public String getString(String _key) {
        String result = preferences.getString(_key, "");
        return result;
    }

    public void putString(String _key, String _value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(_key, _value);
        // commit writes synchronously before returning. Its success flag is ignored.
        editor.commit();
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

}
