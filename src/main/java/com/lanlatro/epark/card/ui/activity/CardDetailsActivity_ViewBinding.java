/*
 * Connects CardDetailsActivity to its layout. The constructor finds each annotated view under the
 * given root, stores it in the activity's fields, and wires the card_apply_ok view to the
 * activity's onClick through a DebouncingOnClickListener. unbind clears those fields and the
 * listener, and can succeed only once.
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

public class CardDetailsActivity_ViewBinding implements Unbinder {
  private CardDetailsActivity target;

  private View viewOk;

  @UiThread
  public CardDetailsActivity_ViewBinding(CardDetailsActivity target) {
    // Searches from the window's decor view, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDetailsActivity_ViewBinding(final CardDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.txName = Utils.findRequiredViewAsType(source, R.id.card_details_name, "field 'txName'", TextView.class);
    target.txPlate = Utils.findRequiredViewAsType(source, R.id.card_details_plate, "field 'txPlate'", TextView.class);
    target.txPhone = Utils.findRequiredViewAsType(source, R.id.card_details_phone, "field 'txPhone'", TextView.class);
    target.txIDCard = Utils.findRequiredViewAsType(source, R.id.card_details_idcard, "field 'txIDCard'", TextView.class);
    target.txSection = Utils.findRequiredViewAsType(source, R.id.card_details_section, "field 'txSection'", TextView.class);
    target.txType = Utils.findRequiredViewAsType(source, R.id.card_details_type, "field 'txType'", TextView.class);
    target.txStartTime = Utils.findRequiredViewAsType(source, R.id.card_details_start_time, "field 'txStartTime'", TextView.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.card_details_end_time, "field 'txEndTime'", TextView.class);
    target.txAmount = Utils.findRequiredViewAsType(source, R.id.card_details_amount, "field 'txAmount'", TextView.class);
    // layoutAmount is declared as a plain View, so no type cast is needed.
    target.layoutAmount = Utils.findRequiredView(source, R.id.card_details_amount_layout, "field 'layoutAmount'");
    target.txTips = Utils.findRequiredViewAsType(source, R.id.card_details_tips, "field 'txTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_apply_ok, "field 'txButton' and method 'onClick'");
    // The same view is cast to TextView for txButton, which throws if the layout's card_apply_ok
    // is not a TextView, and is kept untyped as viewOk so its listener can be removed.
    target.txButton = Utils.castView(view, R.id.card_apply_ok, "field 'txButton'", TextView.class);
    viewOk = view;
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
    CardDetailsActivity target = this.target;
    // Throws on a repeated unbind, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txName = null;
    target.txPlate = null;
    target.txPhone = null;
    target.txIDCard = null;
    target.txSection = null;
    target.txType = null;
    target.txStartTime = null;
    target.txEndTime = null;
    target.txAmount = null;
    target.layoutAmount = null;
    target.txTips = null;
    target.txButton = null;

    // Removing the listener stops the button from calling onClick on the unbound activity.
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
