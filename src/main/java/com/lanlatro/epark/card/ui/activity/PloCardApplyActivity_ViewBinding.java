/*
 * Binds the apply screen's views into the activity fields in ButterKnife's style and routes four
 * clickable views to the activity's onClick. The constructor looks up each view by id and stores
 * it in the target. unbind clears those fields and removes the listeners, and it may be called
 * only once.
 */
package com.lanlatro.epark.card.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.chuzhou.R;

public class PloCardApplyActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; its null value marks the bindings as already cleared.
     */
    private PloCardApplyActivity target;

    /**
     * Each clickable view is kept here so that unbind can detach its listener.
     */
    private View viewOk;
    private View viewAgreementWeb;
    private View viewPlateLayout;
    private View viewTypeLayout;

    @UiThread
    public PloCardApplyActivity_ViewBinding(PloCardApplyActivity target) {
        // With no explicit source view, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PloCardApplyActivity_ViewBinding(final PloCardApplyActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error naming the quoted field if the id is missing or
        // the view has the wrong type.
        target.mTvParkName = Utils.findRequiredViewAsType(source, R.id.plo_card_park_name, "field 'mTvParkName'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.plo_card_user_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.plo_card_phone, "field 'mEtPhone'", EditText.class);
        target.mEtIDCard = Utils.findRequiredViewAsType(source, R.id.plo_card_idcard, "field 'mEtIDCard'", EditText.class);
        target.mTvPlate = Utils.findRequiredViewAsType(source, R.id.plo_card_plate, "field 'mTvPlate'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.plo_card_type, "field 'mTvType'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.plo_card_agreement_cb, "field 'mCheckBox'", CheckBox.class);
        // The confirm view is both a bound field and a click source, so it is stored in the target
        // and in viewOk.
        view = Utils.findRequiredView(source, R.id.plo_card_ok, "field 'mBtn' and method 'onClick'");
        target.mBtn = view;
        viewOk = view;
        // The debouncing listener collapses quick repeated taps into one call to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.plo_card_agreement_web, "method 'onClick'");
        viewAgreementWeb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.plo_card_plate_layout, "method 'onClick'");
        viewPlateLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.plo_card_type_layout, "method 'onClick'");
        viewTypeLayout = view;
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
        PloCardApplyActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvParkName = null;
        target.mEtName = null;
        target.mEtPhone = null;
        target.mEtIDCard = null;
        target.mTvPlate = null;
        target.mTvType = null;
        target.mCheckBox = null;
        target.mBtn = null;

        // The listeners are removed so the views no longer hold callbacks into the activity.
        viewOk.setOnClickListener(null);
        viewOk = null;
        viewAgreementWeb.setOnClickListener(null);
        viewAgreementWeb = null;
        viewPlateLayout.setOnClickListener(null);
        viewPlateLayout = null;
        viewTypeLayout.setOnClickListener(null);
        viewTypeLayout = null;
    }
}
