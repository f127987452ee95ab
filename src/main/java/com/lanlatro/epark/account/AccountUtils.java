/*
 * Reports whether a user is signed in, which is true exactly when the stored user id is non-empty.
 */
package com.lanlatro.epark.account;

import android.content.Context;
import android.text.TextUtils;

/**
 * 登录状态
 */
public class AccountUtils {

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(UserSettings.getInstance().getUserId());
    }
}
