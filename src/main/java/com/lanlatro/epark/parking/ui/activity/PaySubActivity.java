/*
 * Payment screen. start packs type, amount, title, flag and an optional bundle into the Intent.
 * BasisActivity's onCreate then runs readIntentData before initView and initListener, so the
 * fields are filled before the title and amount are shown. The confirm button hands type and
 * amount to PayGateway. A successful payment returns RESULT_OK to the caller and closes the
 * screen.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ecaray.pay.PayGateway;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.ActivityTitleHelper;

/**
 * 支付：显示标题与金额，支付交给支付服务
 */
public class PaySubActivity extends BasisActivity {
    private int type;
    private String amount;
    private String title;

    /**
     * type names the business being paid for; the bundle carries its record, e.g. the card under
     * "data".
     */
    public static void start(Context context, int type, String amount, String title, boolean flag, Bundle bundle) {
        Intent intent = new Intent(context, PaySubActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("amount", amount);
        intent.putExtra("title", title);
        intent.putExtra("flag", flag);
        if (bundle != null) {
            // putExtras merges the bundle's keys after the fixed extras. A bundle key named type,
            // amount, title or flag therefore overwrites that extra.
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_pay_sub;
    }

    @Override
    protected void readIntentData() {
        // A missing type extra reads as 0, and a missing amount or title reads as null.
        type = getIntent().getIntExtra("type", 0);
        amount = getIntent().getStringExtra("amount");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initView() {
        ActivityTitleHelper.initTitle(title, this, null);
        ((TextView) findViewById(R.id.pay_sub_amount)).setText(getString(R.string.rmb_zh, amount));
    }

    @Override
    public void initListener() {
        findViewById(R.id.pay_sub_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayGateway.pay(PaySubActivity.this, type, amount, new PayGateway.PayCallback() {
                    @Override
                    public void onResult(boolean paid, String message) {
                        // The message is shown whether or not the payment went through. On failure
                        // the screen stays open for another try.
                        showMessage(message);
                        if (paid) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
            }
        });
    }
}
