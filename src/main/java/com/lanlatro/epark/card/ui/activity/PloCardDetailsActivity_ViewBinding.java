/*
 * Binds the details screen's twelve views into the activity fields in ButterKnife's style and
 * connects the action button to onClick. unbind nulls every field and detaches the button
 * listener, and it throws if called a second time. Each lookup is required, so a layout missing
 * any of these ids fails at bind time.
 */
package com.lanlatro.epark.card.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.chuzhou.R;

public class PloCardDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings were already released.
     */
    private PloCardDetailsActivity target;

    /**
     * Kept only so that unbind can remove the button's click listener.
     */
    private View viewOk;

    @UiThread
    public PloCardDetailsActivity_ViewBinding(PloCardDetailsActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PloCardDetailsActivity_ViewBinding(final PloCardDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.txParkName = Utils.findRequiredViewAsType(source, R.id.plo_card_park_name, "field 'txParkName'", TextView.class);
        target.txName = Utils.findRequiredViewAsType(source, R.id.plo_card_details_name, "field 'txName'", TextView.class);
        target.txPlate = Utils.findRequiredViewAsType(source, R.id.plo_card_details_plate, "field 'txPlate'", TextView.class);
        target.txPhone = Utils.findRequiredViewAsType(source, R.id.plo_card_details_phone, "field 'txPhone'", TextView.class);
        target.txIDCard = Utils.findRequiredViewAsType(source, R.id.plo_card_details_idcard, "field 'txIDCard'", TextView.class);
        target.txType = Utils.findRequiredViewAsType(source, R.id.plo_card_details_type, "field 'txType'", TextView.class);
        target.txStartTime = Utils.findRequiredViewAsType(source, R.id.plo_card_details_start_time, "field 'txStartTime'", TextView.class);
        target.txEndTime = Utils.findRequiredViewAsType(source, R.id.plo_card_details_end_time, "field 'txEndTime'", TextView.class);
        target.txAmount = Utils.findRequiredViewAsType(source, R.id.plo_card_details_amount, "field 'txAmount'", TextView.class);
        // The amount layout is bound as a plain View, so no type check is applied to it.
        target.layoutAmount = Utils.findRequiredView(source, R.id.plo_card_details_amount_layout, "field 'layoutAmount'");
        target.txTips = Utils.findRequiredViewAsType(source, R.id.plo_card_details_tips, "field 'txTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.plo_card_ok, "field 'txButton' and method 'onClick'");
        // The same view is cast and type-checked as a TextView for txButton, while viewOk keeps
        // the uncast reference for the listener.
        target.txButton = Utils.castView(view, R.id.plo_card_ok, "field 'txButton'", TextView.class);
        viewOk = view;
        // The debouncing listener drops rapid repeat taps, so one press starts one arrears check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PloCardDetailsActivity target = this.target;
        // Calling unbind twice is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txParkName = null;
        target.txName = null;
        target.txPlate = null;
        target.txPhone = null;
        target.txIDCard = null;
        target.txType = null;
        target.txStartTime = null;
        target.txEndTime = null;
        target.txAmount = null;
        target.layoutAmount = null;
        target.txTips = null;
        target.txButton = null;

        // Detaching the listener breaks the button's link back to the activity.
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
