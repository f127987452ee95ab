/*
 * Shows one text view reading 意见反馈 followed by the id extra. With no id extra, string
 * concatenation makes the text end in "null".
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 意见反馈详情: opened by the feedback notification with the feedback's "id" extra.
 */
public class FeedbackDetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("意见反馈 " + getIntent().getStringExtra("id"));
        setContentView(text);
    }
}
