/*
 * Ties a BaseView and an MvpModel to an activity through BasePresenter and adds no behaviour; the
 * constructor only forwards its arguments.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;

import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.mvp.model.MvpModel;
import com.lanlatro.epark.publics.view.BaseView;

/**
 * Presenter over an MvpModel list
 */
public class MvpPresenter extends BasePresenter<BaseView, MvpModel> {

    public MvpPresenter(Activity activity, BaseView view, MvpModel model) {
        super(activity, view, model);
    }
}
