/*
 * Singleton that holds the application Context for helpers without a screen. getContext returns
 * null until init has run, so init must come before calls such as LocationHelper.requestLocation.
 */
package com.lanlatro.epark.publics.helper;

import android.content.Context;

import com.lanlatro.epark.EparkApplication;

/**
 * 应用级辅助：为不持有界面的帮助类（如 LocationHelper）提供应用的 Context
 */
public class AppHelper {
    private static final AppHelper INSTANCE = new AppHelper();

    private Context context;

    public static AppHelper getInstance() {
        return INSTANCE;
    }

    public void init() {
        context = EparkApplication.getInstance().getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
