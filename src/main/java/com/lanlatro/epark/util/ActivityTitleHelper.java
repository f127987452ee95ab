/*
 * Fills the title_text and title_back views of the given activity. The activity's layout must
 * contain both ids before the call; otherwise findViewById returns null and the cast or the calls
 * fail.
 */
package com.lanlatro.epark.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.chuzhou.R;

/**
 * 填写页面的标题栏（layout/cz_title_bar）：标题文字与返回键
 */
public class ActivityTitleHelper {

    public static void initTitle(String title, Activity activity, View.OnClickListener backListener) {
        // Short form that always shows the back key.
        initTitle(title, activity, true, backListener);
    }

    /**
     * Without a listener the back key closes the screen.
     */
    public static void initTitle(String title, final Activity activity, boolean showBack, View.OnClickListener backListener) {
        ((TextView) activity.findViewById(R.id.title_text)).setText(title);
        View back = activity.findViewById(R.id.title_back);
        // A hidden back key still gets its listener, so showing it later needs no second call.
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        back.setOnClickListener(backListener != null ? backListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
