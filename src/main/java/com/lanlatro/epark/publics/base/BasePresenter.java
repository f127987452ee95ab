/*
 * Holds the activity, view and model a presenter works with, plus a CompositeSubscription that
 * subclasses add their running requests to. destroy clears it, which unsubscribes them and leaves
 * it usable for new ones.
 */
package com.lanlatro.epark.publics.base;

import android.app.Activity;

import com.lanlatro.epark.publics.view.BaseView;

import rx.subscriptions.CompositeSubscription;

/**
 * 基础 Presenter：rxManager 记录进行中的请求，界面销毁时清除
 */
public class BasePresenter<V extends BaseView, M> {
    protected Activity activity;
    protected V view;
    protected M model;
    protected CompositeSubscription rxManager = new CompositeSubscription();

    public BasePresenter(Activity activity, V view, M model) {
        this.activity = activity;
        this.view = view;
        this.model = model;
    }

    public void destroy() {
        rxManager.clear();
    }
}
