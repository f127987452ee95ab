/*
 * Binds SectionChooseActivity's two list views and two empty-state views by id from a root view,
 * which defaults to the window's decor view, and sets them all back to null on unbind.
 */
package com.lanlatro.epark.card.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class SectionChooseActivity_ViewBinding implements Unbinder {
  private SectionChooseActivity target;

  @UiThread
  public SectionChooseActivity_ViewBinding(SectionChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SectionChooseActivity_ViewBinding(SectionChooseActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is not of the
    // requested type.
    target.mPtrCanton = Utils.findRequiredViewAsType(source, R.id.recycler_view_canton, "field 'mPtrCanton'", PullToRefreshRecyclerView.class);
    target.mPtrSection = Utils.findRequiredViewAsType(source, R.id.recycler_view_section, "field 'mPtrSection'", PullToRefreshRecyclerView.class);
    target.mNvCantion = Utils.findRequiredViewAsType(source, R.id.layout_no_data_canton, "field 'mNvCantion'", ListNoDataView.class);
    target.mNvSection = Utils.findRequiredViewAsType(source, R.id.layout_no_data_section, "field 'mNvSection'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionChooseActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrCanton = null;
    target.mPtrSection = null;
    target.mNvCantion = null;
    target.mNvSection = null;
  }
}
