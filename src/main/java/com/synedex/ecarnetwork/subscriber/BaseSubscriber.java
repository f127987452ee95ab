/*
 * onNext sorts ResBase results by state, and onError turns any throwable into one fixed network
 * message; both failure paths end in onFailure. Subclasses implement onSuccess and may override
 * onFailure to replace the default message display.
 */
package com.synedex.ecarnetwork.subscriber;

import android.app.Activity;

import com.lanlatro.epark.publics.view.BaseView;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;

import rx.Subscriber;

/**
 * Hands a success state to onSuccess; a failure state or a network error goes to onFailure, which
 * by default shows the message on the view. Nothing is delivered once the activity is finishing.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    private final Activity activity;
    private final BaseView view;

    public BaseSubscriber(Activity activity, BaseView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onNext(T t) {
        // Checked first so that no callback touches the UI of a finishing screen; a null activity
        // skips the check.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        // Results that are not a ResBase, including null, always go to onSuccess.
        if (t instanceof ResBase && ((ResBase) t).state != ResBase.STATE_SUCCESS) {
            onFailure(new CommonException(((ResBase) t).msg));
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        // The throwable's own text is dropped, so timeouts, parse errors and lost connections all
        // show the same message.
        onFailure(new CommonException("网络异常，请稍后重试"));
    }

    /**
     * Nothing to do here: RxUtils hides the loading indicator on unsubscribe, which follows
     * completion.
     */
    @Override
    public void onCompleted() {
    }

    protected abstract void onSuccess(T t);

    protected void onFailure(CommonException e) {
        if (view != null) {
            view.showMessage(e.getMsg());
        }
    }
}
