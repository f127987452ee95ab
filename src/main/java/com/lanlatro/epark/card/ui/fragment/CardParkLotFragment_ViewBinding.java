/*
 * Binds CardParkLotFragment's view fields to views found in its layout and routes card_ok clicks
 * to onViewClick; unbind undoes both. The required-view lookups throw an exception naming the
 * field when an id is missing or the view has the wrong type, so a broken layout fails at bind
 * time.
 */
package com.lanlatro.epark.card.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class CardParkLotFragment_ViewBinding implements Unbinder {
    private CardParkLotFragment target;

    /**
     * Kept apart from target.mBtn so unbind can still remove the listener after the fragment's
     * fields are nulled.
     */
    private View viewCardOk;

    @UiThread
    public CardParkLotFragment_ViewBinding(final CardParkLotFragment target, View source) {
        this.target = target;

        View view;
        target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_recycler_view, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
        target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.card_no_data, "field 'mNoDataView'", ListNoDataView.class);
        view = Utils.findRequiredView(source, R.id.card_ok, "field 'mBtn' and method 'onViewClick'");
        target.mBtn = view;
        viewCardOk = view;
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardParkLotFragment target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrRecyclerView = null;
        target.mNoDataView = null;
        target.mBtn = null;

        viewCardOk.setOnClickListener(null);
        viewCardOk = null;
    }
}
