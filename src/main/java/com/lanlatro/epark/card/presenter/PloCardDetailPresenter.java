/*
 * Fetches one parking-lot month card by id through PloCardInfoApi and hands the returned
 * PloCardInfo to the view's showCard. There is one request method. It clears rxManager, applies
 * the shared schedulers with the view, and leaves errors to BaseSubscriber's default handling.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.subscriber.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.api.PloCardInfoApi;
import com.lanlatro.epark.card.view.PloCardCallbacks;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class PloCardDetailPresenter extends BasePresenter<PloCardCallbacks.PloCardCallback, PloCardInfoApi> {
    public PloCardDetailPresenter(Activity activity, PloCardCallbacks.PloCardCallback view, PloCardInfoApi model) {
        super(activity, view, model);
    }

    /**
     * 查询停车场月卡信息
     */
    public void loadPloCard(String cardId, boolean isHandle) {
        // Clearing first means rxManager holds only the subscription for the card most recently
        // asked for.
        rxManager.clear();
        // isHandle is forwarded to the model unchanged. This presenter does not act on it.
        Subscription subscription = model.getCardInfo(cardId, isHandle)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(new BaseSubscriber<PloCardInfo>(activity, view) {
                    @Override
                    protected void onSuccess(PloCardInfo ploCardInfo) {
                        handleCard(ploCardInfo);
                    }


                    protected void handleCard(PloCardInfo data) {
                        // The whole PloCardInfo is passed on unchanged, with no fields picked out.
                        view.showCard(data);
                    }
                });

        rxManager.add(subscription);
    }
}
