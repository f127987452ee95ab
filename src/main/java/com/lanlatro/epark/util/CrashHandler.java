/*
 * Logs uncaught exceptions with the thread name, then passes them on to the handler that was the
 * default when init ran.
 */
package com.lanlatro.epark.util;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常：记录日志后交给系统原有的处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler systemHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // If this handler is already the default, it is not saved, so it never forwards an
        // exception to itself.
        if (current != this) {
            systemHandler = current;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "crash in " + thread.getName(), throwable);
        // With no saved handler, the exception is only logged.
        if (systemHandler != null) {
            systemHandler.uncaughtException(thread, throwable);
        }
    }
}
