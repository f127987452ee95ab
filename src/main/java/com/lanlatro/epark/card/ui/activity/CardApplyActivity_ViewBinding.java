/*
 * Connects CardApplyActivity to its layout. The constructor looks up each annotated view under the
 * given root, stores it in the activity's field, and routes the five clickable views to the
 * activity's onClick; unbind reverses this. Lookups use Utils.findRequiredView, which throws when
 * an id is missing from the layout. Click handlers are DebouncingOnClickListener instances, which
 * ignore a click that arrives while an earlier one is still being debounced.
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

public class CardApplyActivity_ViewBinding implements Unbinder {
  private CardApplyActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners; card_apply_ok is also
   * the activity's mBtn field.
   */
  private View viewAgreementWeb;

  private View viewOk;

  private View viewPlateLayout;

  private View viewSectionLayout;

  private View viewTypeLayout;

  @UiThread
  public CardApplyActivity_ViewBinding(CardApplyActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardApplyActivity_ViewBinding(final CardApplyActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.card_apply_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.card_apply_phone, "field 'mEtPhone'", EditText.class);
    target.mEtIDCard = Utils.findRequiredViewAsType(source, R.id.card_apply_idcard, "field 'mEtIDCard'", EditText.class);
    target.mTvPlate = Utils.findRequiredViewAsType(source, R.id.card_apply_plate, "field 'mTvPlate'", TextView.class);
    target.mTvSection = Utils.findRequiredViewAsType(source, R.id.card_apply_section, "field 'mTvSection'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.card_apply_type, "field 'mTvType'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.card_apply_agreement_cb, "field 'mCheckBox'", CheckBox.class);
    // The submit button is both assigned to mBtn and wired to onClick; the other clickable views
    // only route clicks.
    view = Utils.findRequiredView(source, R.id.card_apply_ok, "field 'mBtn' and method 'onClick'");
    target.mBtn = view;
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_apply_agreement_web, "method 'onClick'");
    viewAgreementWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_apply_plate_layout, "method 'onClick'");
    viewPlateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_apply_section_layout, "method 'onClick'");
    viewSectionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_apply_type_layout, "method 'onClick'");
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
    CardApplyActivity target = this.target;
    // A second unbind call throws instead of running again, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views; after unbinding, any
    // access to them in the activity gives null.
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtIDCard = null;
    target.mTvPlate = null;
    target.mTvSection = null;
    target.mTvType = null;
    target.mCheckBox = null;
    target.mBtn = null;

    // Listeners are removed so the views no longer call back into the released activity.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewAgreementWeb.setOnClickListener(null);
    viewAgreementWeb = null;
    viewPlateLayout.setOnClickListener(null);
    viewPlateLayout = null;
    viewSectionLayout.setOnClickListener(null);
    viewSectionLayout = null;
    viewTypeLayout.setOnClickListener(null);
    viewTypeLayout = null;
  }
}
