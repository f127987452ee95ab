// Stand-in for the payment/billing SDK hand-off (not rebuilt): payment never completes unless a test says so.
package com.ecaray.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PayGateway {

    public interface PayCallback {
        void onResult(boolean paid, String message);
    }

    private static volatile boolean paidForTest;

    private PayGateway() {
    }

    /** Tests only: makes later payments answer paid (true) or unpaid (false). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Answers later on the main thread. */
    public static void pay(Activity activity, int type, String amount, final PayCallback callback) {
        final boolean paid = paidForTest;
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(paid, paid ? "支付成功" : "支付未完成");
            }
        });
    }
}
