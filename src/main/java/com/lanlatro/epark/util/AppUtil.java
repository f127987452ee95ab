/*
 * Shows short toasts, and writes debug logs under the tag epark only when BuildConfig.ENABLE_LOG
 * is true.
 */
package com.lanlatro.epark.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lanlatro.epark.BuildConfig;

/**
 * 提示与日志
 */
public class AppUtil {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void log(String message) {
        if (BuildConfig.ENABLE_LOG) {
            Log.d("epark", message);
        }
    }
}
