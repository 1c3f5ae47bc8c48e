/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. init opens the file,
 * and every getter and setter calls through the stored preferences, so any use before init throws
 * a NullPointerException. Writes go through apply, which updates memory at once and writes to disk
 * in the background without reporting failure.
 */
package com.zalrotro.videocreator.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and login state, kept in one SharedPreferences file. init must run first
 * (VideoCreatorAPP.onCreate).
 */
public class SharePreferenceManager extends BaseManager {
    private static final String PREFS_NAME = "video_creator";
    private static SharePreferenceManager instance;
    private SharedPreferences preferences;

    /**
     * Synchronized so two threads cannot create two instances.
     */
    public static synchronized SharePreferenceManager getInstance() {
        if (instance == null) {
            instance = new SharePreferenceManager();
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void clearOne(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Removes every key, login state included.
     */
    public void clearAll() {
        preferences.edit().clear().apply();
    }
}
