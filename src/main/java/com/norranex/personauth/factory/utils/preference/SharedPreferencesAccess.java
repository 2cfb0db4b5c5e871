/*
 * Process-wide singleton over one private preferences file, created on first use from the
 * application context. Every save goes through a single shared Editor and calls apply, which
 * updates memory at once and writes to disk in the background. A read right after a save therefore
 * already sees the new value.
 */
package com.norranex.personauth.factory.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * 应用的 SharedPreferences 读写，每次保存都立即提交
 */
public class SharedPreferencesAccess {
    private static final String PREFERENCES_NAME = "person_auth_preferences";
    private static SharedPreferencesAccess sInstance;

    private final SharedPreferences mPreferences;
    /**
     * One editor is reused by every save. Edits made through getEditor() stay pending until their
     * own apply or commit, or until the next save here applies them along with its own change.
     */
    private final SharedPreferences.Editor mEditor;

    private SharedPreferencesAccess(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized SharedPreferencesAccess getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPreferencesAccess(Utils.getApp());
        }
        return sInstance;
    }

    public SharedPreferences.Editor getEditor() {
        return mEditor;
    }

    public void saveString(String key, String value) {
        mEditor.putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void saveInt(String key, int value) {
        mEditor.putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void saveLong(String key, long value) {
        mEditor.putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void clear(String key) {
        // Removes only this key, not the whole file.
        mEditor.remove(key).apply();
    }
}
