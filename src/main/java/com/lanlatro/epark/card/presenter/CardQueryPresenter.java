package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.subscriber.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.api.MonthCardApi;
import com.lanlatro.epark.card.view.CardInfoCallbacks;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * Both queries end in showCardInfo, so the callback alone does not tell the view which query
 * answered.
 */
public class CardQueryPresenter extends BasePresenter<CardInfoCallbacks.CardInfoCallback, MonthCardApi> {
    public CardQueryPresenter(Activity activity, CardInfoCallbacks.CardInfoCallback view, MonthCardApi model) {
        super(activity, view, model);
    }

    /**
     * 查询月卡信息
     *
     * @param cardId 月卡的id
     */
    public void queryCard(String cardId) {
        // Both methods clear the shared rxManager. A card query and a pay query are never tracked
        // together; only the most recent call's subscription is kept.
        rxManager.clear();
        Subscription subscription = model.getMonthCardInfo(cardId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(new BaseSubscriber<CardInfo>(activity, view) {
                    @Override
                    protected void onSuccess(CardInfo cardInfo) {
                        handleCard(cardInfo);
                    }


                    protected void handleCard(CardInfo data) {
                        view.showCardInfo(data);
                    }
                });

        rxManager.add(subscription);
    }

    /**
     * 查询月卡信息
     * @param moncardId 月卡的id
     */
    public void queryCardById(String moncardId) {
        rxManager.clear();
        // Looks the card up through its pay info instead. The result type and view
        // callback are the same as in queryCard.
        Subscription subscription = model.getMonthCardPayInfo(moncardId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(new BaseSubscriber<CardInfo>(activity, view) {
                    @Override
                    protected void onSuccess(CardInfo cardInfo) {
                        handleCard(cardInfo);
                    }


                    protected void handleCard(CardInfo data) {
                        view.showCardInfo(data);
                    }
                });

        rxManager.add(subscription);
    }
}
