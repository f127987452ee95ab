/*
 * Queries the arrears owed on a plate number through ArrearsApi and passes the result, together
 * with that plate, to the view. It also shows a confirm dialog, built from a server response's
 * message, that opens the main screen item of type MAIN_ITEM_TYPE_BACK when confirmed.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.subscriber.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.api.ArrearsApi;
import com.lanlatro.epark.card.view.ArrearsCallbacks;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.DialogHelper.ConfirmDialogListener;
import com.lanlatro.epark.util.ActivityNavigator;

import rx.Subscription;

public class ArrearsPresenter extends BasePresenter<ArrearsCallbacks.ArrearsResultCallback, ArrearsApi> {
    public ArrearsPresenter(Activity activity, ArrearsCallbacks.ArrearsResultCallback view, ArrearsApi model) {
        super(activity, view, model);
    }

    /**
     * 欠费查询
     *
     * @param carNo 车牌号
     */
    public void loadArrears(final String carNo) {
        // rxManager is cleared before the new subscription is added, so after this call it holds
        // only this query's subscription.
        rxManager.clear();
        Subscription subscription = model.queryArrears(carNo)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(new BaseSubscriber<ArrearsResultInfo>(activity, view) {
                    @Override
                    protected void onSuccess(ArrearsResultInfo arrearsResultInfo) {
                        handleResult(arrearsResultInfo);
                    }


                    protected void handleResult(ArrearsResultInfo data) {
                        // carNo comes from the method argument captured in the closure, so the
                        // view gets the plate that was asked for, not one read from the result.
                        view.showArrears(data, carNo);
                    }
                });

        rxManager.add(subscription);
    }

    public void showArrearsTip(ResBase data) {
        // TextUtils.isEmpty is true for both null and "", so a response with no message falls back
        // to the built-in prompt text.
        view.showConfirmDialog(TextUtils.isEmpty(data.msg) ? "请补缴欠费后再办理月卡续费噢~" : data.msg, new ConfirmDialogListener() {

            @Override
            public void onConfirm() {
                // Only the confirm action is given a listener here; null is passed in the slot
                // after it.
                ActivityNavigator.openMainItem(activity, MainItemInfo.MAIN_ITEM_TYPE_BACK);
            }

        },null,false,"去补缴","取消");
    }
}
