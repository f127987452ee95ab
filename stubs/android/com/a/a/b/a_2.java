// Stand-in for the option picker library (Android-PickerView, obfuscated names): the picker builder.
// Only the button texts and the listener are used; sizes, colours and flags are accepted and ignored.
package com.a.a.b;

import android.content.Context;

import com.a.a.d.e;
import com.a.a.f.b_2;

public class a_2 {

    private final Context context;
    private final e listener;
    private String cancelText = "取消";
    private String submitText = "确定";

    public a_2(Context context, e listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Cancel button text. */
    public a_2 b(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /** Submit button text. */
    public a_2 a(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public a_2 i(int titleSize) {
        return this;
    }

    public a_2 h(int contentSize) {
        return this;
    }

    public a_2 f(int color) {
        return this;
    }

    public a_2 a(int color) {
        return this;
    }

    public a_2 b(int color) {
        return this;
    }

    public a_2 e(int color) {
        return this;
    }

    public a_2 d(int color) {
        return this;
    }

    public a_2 k(int color) {
        return this;
    }

    public a_2 l(int color) {
        return this;
    }

    public a_2 j(int color) {
        return this;
    }

    public a_2 b(boolean flag) {
        return this;
    }

    public a_2 a(boolean first, boolean second, boolean third) {
        return this;
    }

    public a_2 c(boolean flag) {
        return this;
    }

    public a_2 a(boolean flag) {
        return this;
    }

    public b_2 a() {
        return new b_2(context, listener, cancelText, submitText);
    }
}
