/*
 * Keeps one SharedPreferences file per user. init must run before setUserId, because setUserId
 * reads appContext; release only drops the reference.
 */
package com.lanlatro.epark.util.store.local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按用户分开的本地存储：setUserId 之后的数据存在该用户名下，release 后关闭
 */
public class LocalStore {
    private static Context appContext;
    private static SharedPreferences store;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setUserId(String userId) {
        // The file name is local_store_ plus the id, so a null userId gives local_store_null.
        store = appContext.getSharedPreferences("local_store_" + userId, Context.MODE_PRIVATE);
    }

    public static void release(Context context) {
        store = null;
    }
}
