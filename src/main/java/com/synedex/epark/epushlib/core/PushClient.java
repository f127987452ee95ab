/*
 * Holds one process-wide application context, set by init() and read through getContext(); the
 * field is volatile so a value set on one thread is visible to readers on others.
 */
package com.synedex.epark.epushlib.core;

import android.content.Context;

/**
 * Keeps the application context for the push library (EPushManager stores its registration with it).
 */
public final class PushClient {

    private static volatile Context appContext;

    private PushClient() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The context given to init(), or null before init(). */
    public static Context getContext() {
        return appContext;
    }
}
