/*
 * Base for screens. Subclasses supply the layout and override the hooks. The class implements
 * BaseView with toasts, a single loading dialog, and confirm or tip dialogs. onDestroy undoes
 * onCreate: it unregisters from RxBus, dismisses the loading dialog, destroys mPresenter and every
 * added presenter so their requests are dropped, then unbinds the views.
 */
package com.lanlatro.epark.publics.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lanlatro.epark.publics.contract.ActivityHost;
import com.lanlatro.epark.publics.helper.DialogHelper;
import com.lanlatro.epark.publics.helper.DialogHelper.ConfirmDialogListener;
import com.lanlatro.epark.publics.helper.PermissionHelper;
import com.lanlatro.epark.publics.view.BaseView;
import com.lanlatro.epark.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * Base screen. onCreate sets the layout, binds the views, then runs the hooks in this order:
 * readIntentData, initPresenters, initData, initView, initListener; last it registers the screen
 * with RxBus so its @RxBusReact methods are called.
 */
public abstract class BasisActivity<P extends BasePresenter> extends FragmentActivity implements ActivityHost, BaseView {
    protected P mPresenter;
    protected Activity mActivity;
    protected Context mContext;
    protected PermissionHelper mPermissionHelper = new PermissionHelper();

    private final List<BasePresenter> presenters = new ArrayList<>();
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        // The layout has to be set before ButterKnife binds, because binding looks the views up in
        // it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        readIntentData();
        initPresenters();
        initData();
        initView();
        initListener();
        // Registering comes last, so no bus event reaches the screen before its hooks have set it
        // up.
        RxBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps bus events from arriving while the screen is being torn down.
        RxBus.getDefault().unregister(this);
        hideLoading();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        for (BasePresenter presenter : presenters) {
            presenter.destroy();
        }
        // unbind clears the bound view fields, so nothing may touch them after this point.
        unbinder.unbind();
        super.onDestroy();
    }

    public abstract int getLayoutId();

    protected void readIntentData() {
    }

    public void initPresenters() {
    }

    protected void initData() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    /**
     * Presenters besides mPresenter, destroyed with the screen.
     */
    public void addPresenter(BasePresenter presenter) {
        presenters.add(presenter);
    }

    @Override
    public Activity getActivity() {
        // The screen is its own ActivityHost, so list code gets this activity back.
        return this;
    }

    @Override
    public void showMessage(String message) {
        AppUtil.showToast(this, message);
    }

    @Override
    public void showLoading() {
        // Only one dialog exists at a time: calls made while one is showing do nothing, and none
        // opens for a finishing screen. The dialog is indeterminate and can be cancelled.
        if (loadingDialog == null && !isFinishing()) {
            loadingDialog = ProgressDialog.show(this, null, "加载中…", true, true);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            // Nulling the field lets the next showLoading open a fresh dialog. A call with no
            // dialog open does nothing.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showConfirmDialog(String message, ConfirmDialogListener confirmListener, ConfirmDialogListener cancelListener,
                                  boolean cancelable, String confirmText, String cancelText) {
        DialogHelper.showConfirmDialog(this, message, confirmListener, cancelListener, cancelable, confirmText, cancelText);
    }

    @Override
    public void showTipDialog(String message, String title, ConfirmDialogListener listener, boolean cancelable) {
        DialogHelper.showTipDialog(this, message, title, listener, cancelable);
    }
}
