/*
 * Gives one shared accessor for the signed-in user's id. The id is read again from the app's
 * private preferences on every call, so a sign-in or sign-out done elsewhere shows up at once.
 */
package com.lanlatro.epark.account;

import android.content.Context;

import com.lanlatro.epark.EparkApplication;

/**
 * 当前登录的用户。登录流程（不在本模块）把用户 id 存在 SharedPreferences "user_settings" 的 "user_id"。
 */
public class UserSettings {
    public static final String PREFS_NAME = "user_settings";
    public static final String KEY_USER_ID = "user_id";

    private static final UserSettings INSTANCE = new UserSettings();

    public static UserSettings getInstance() {
        return INSTANCE;
    }

    /**
     * "" when nobody is signed in.
     */
    public String getUserId() {
        // This depends on EparkApplication.getInstance(), so it only works once the application
        // object exists.
        return EparkApplication.getInstance()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_USER_ID, "");
    }
}
