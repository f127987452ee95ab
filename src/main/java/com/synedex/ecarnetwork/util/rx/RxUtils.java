/*
 * Returns a Transformer that subscribes on the io scheduler and observes on the Android main
 * thread. When asked, it also wraps the subscription in showLoading and hideLoading calls on a
 * view.
 */
package com.synedex.ecarnetwork.util.rx;

import com.lanlatro.epark.publics.view.BaseView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 请求在 io 线程执行、结果回到主线程；需要时在请求期间显示加载框
 */
public class RxUtils {

    public static <T> Observable.Transformer<T, T> applySchedulers(final boolean showLoading, final BaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                Observable<T> scheduled = observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // With loading off or no view, only the thread switches are applied.
                if (!showLoading || view == null) {
                    return scheduled;
                }
                // doOnSubscribe sits after subscribeOn, so showLoading runs on the thread that
                // calls subscribe, not on io.
                return scheduled.doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showLoading();
                    }
                }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.hideLoading();
                    }
                });
            }
        };
    }
}
