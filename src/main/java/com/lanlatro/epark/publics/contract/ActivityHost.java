/*
 * Lets list code reach both the BaseView callbacks and the underlying Activity through one type.
 */
package com.lanlatro.epark.publics.contract;

import android.app.Activity;

import com.lanlatro.epark.publics.view.BaseView;

/**
 * A screen that hosts a list: an activity, or a fragment inside one
 */
public interface ActivityHost extends BaseView {

    Activity getActivity();
}
