/*
 * Holds only the result key constant and declares no behaviour of its own.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.app.Activity;

/**
 * 绑定车牌（不在本模块）。它返回的结果里 KEY_IS_BIND 表示是否绑定了车牌。
 */
public class BindPlatesActivity extends Activity {
    public static final String KEY_IS_BIND = "is_bind";
}
