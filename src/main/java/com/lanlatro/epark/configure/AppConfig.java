/*
 * Holds the app configuration, which Gson parses from a JSON raw resource into one static
 * instance. init replaces that instance, and it must run before getHome, getMine or getPush can
 * return anything but null. getInstance, getConfigure and getConfig all read whichever instance is
 * current.
 */
package com.lanlatro.epark.configure;

import android.content.Context;

import com.google.gson.Gson;
import com.lanlatro.epark.configure.model.HomeConfigure;
import com.lanlatro.epark.configure.model.MineConfigure;
import com.lanlatro.epark.configure.model.PushConfigure;
import com.lanlatro.epark.configure.model.SupportConfigure;

import java.io.InputStreamReader;
import java.io.Reader;

/**
 * 应用配置，由 res/raw/configure 读入
 */
public class AppConfig {

    static AppConfig instance = new AppConfig();

    /**
     * Gson builds AppConfig through its no-arg constructor, so this default object stays in place
     * when the JSON has no support key.
     */
    private SupportConfigure support = new SupportConfigure();
    private HomeConfigure home;
    private MineConfigure mine;
    private PushConfigure push;

    public static void init(Context context, int rawId) {
        try (Reader reader = new InputStreamReader(context.getResources().openRawResource(rawId), "UTF-8")) {
            instance = new Gson().fromJson(reader, AppConfig.class);
        } catch (Exception e) {
            // A missing resource, a bad encoding or malformed JSON all land here. They stop the
            // caller instead of leaving the earlier configuration in place.
            throw new IllegalStateException("configure is unreadable", e);
        }
    }

    public static AppConfig getInstance() {
        return instance;
    }

    public static SupportConfigure getConfig() {
        return instance.support;
    }

    public static AppConfig getConfigure() {
        return instance;
    }

    public HomeConfigure getHome() {
        return home;
    }

    public MineConfigure getMine() {
        return mine;
    }

    public PushConfigure getPush() {
        return push;
    }
}
