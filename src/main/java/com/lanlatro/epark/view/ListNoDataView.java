/*
 * Builds a vertical, centred empty-list placeholder in code: fixed 暂无数据 text, and a button that
 * stays gone until setEmptyButton gives it text and a listener.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表无数据时的提示，可带一个按钮
 */
public class ListNoDataView extends LinearLayout {
    private final Button btnEmpty;

    public ListNoDataView(Context context) {
        // Passing null attrs lets views created in code share the XML constructor's setup.
        this(context, null);
    }

    public ListNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText("暂无数据");
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        btnEmpty = new Button(context);
        // GONE rather than INVISIBLE, so the hidden button takes no space and the text alone is
        // centred.
        btnEmpty.setVisibility(GONE);
        addView(btnEmpty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Gives callers direct access to the button, for example to hide it again, since
     * setEmptyButton only ever makes it visible.
     */
    public Button getBtnEmpty() {
        return btnEmpty;
    }

    public void setEmptyButton(String text, View.OnClickListener listener) {
        btnEmpty.setText(text);
        btnEmpty.setOnClickListener(listener);
        btnEmpty.setVisibility(VISIBLE);
    }
}
