/*
 * Base for pages hosted in a BasisActivity. Subclasses give the layout and override the hooks, and
 * may pass one presenter to setPresenter so it is destroyed with the page. The view binding is
 * undone when the view goes; the presenter is destroyed only when the fragment itself is.
 */
package com.lanlatro.epark.publics.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.publics.contract.ActivityHost;
import com.lanlatro.epark.publics.helper.DialogHelper.ConfirmDialogListener;
import com.lanlatro.epark.publics.view.BaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base tab page. onCreateView inflates the layout, binds the views, then runs initPresenter,
 * initData and initView. The BaseView calls go to the hosting BasisActivity.
 */
public abstract class BasisFragment<P extends BasePresenter> extends Fragment implements ActivityHost {
    protected Activity mActivity;

    private BasePresenter presenter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // mActivity is set before the hooks run so they can use it; at this point it is the
        // hosting activity.
        mActivity = getActivity();
        initPresenter();
        initData();
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding happens here because the view can be destroyed and recreated while the
        // fragment lives on.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public void initPresenter() {
    }

    protected void initData() {
    }

    public void initView(View view) {
    }

    /**
     * The presenter destroyed with the page.
     */
    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
    }

    private BaseView host() {
        // The host activity must implement BaseView, or the cast throws ClassCastException.
        // getActivity is null once the fragment is detached, so every call below needs an attached
        // host.
        return (BaseView) getActivity();
    }

    @Override
    public void showMessage(String message) {
        host().showMessage(message);
    }

    @Override
    public void showLoading() {
        host().showLoading();
    }

    @Override
    public void hideLoading() {
        host().hideLoading();
    }

    @Override
    public void showConfirmDialog(String message, ConfirmDialogListener confirmListener, ConfirmDialogListener cancelListener,
                                  boolean cancelable, String confirmText, String cancelText) {
        host().showConfirmDialog(message, confirmListener, cancelListener, cancelable, confirmText, cancelText);
    }

    @Override
    public void showTipDialog(String message, String title, ConfirmDialogListener listener, boolean cancelable) {
        host().showTipDialog(message, title, listener, cancelable);
    }
}
