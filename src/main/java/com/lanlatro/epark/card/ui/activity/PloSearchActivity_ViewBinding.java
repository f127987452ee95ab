/*
 * Binds PloSearchActivity's five annotated view fields by looking up their ids in a root view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * root, so the content view must already be set.
 */
package com.lanlatro.epark.card.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class PloSearchActivity_ViewBinding implements Unbinder {
  private PloSearchActivity target;

  @UiThread
  public PloSearchActivity_ViewBinding(PloSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PloSearchActivity_ViewBinding(PloSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is not in the layout. Four
    // are cast to their declared types, while the close button stays a plain View.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.park_search_list, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mNoneData = Utils.findRequiredViewAsType(source, R.id.park_search_none_data, "field 'mNoneData'", ListNoDataView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.park_search_et, "field 'mSearchEt'", EditText.class);
    target.mSearchPb = Utils.findRequiredViewAsType(source, R.id.park_search_loading, "field 'mSearchPb'", ProgressBar.class);
    target.mSearchClose = Utils.findRequiredView(source, R.id.park_search_close, "field 'mSearchClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PloSearchActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.mNoneData = null;
    target.mSearchEt = null;
    target.mSearchPb = null;
    target.mSearchClose = null;
  }
}
