/*
 * Drives the road month-card application screen through BindCarApi. It loads the user's bound
 * plates, loads the month card types, and submits a new month card. Each method first clears
 * rxManager, then runs the model's request with RxUtils.applySchedulers(true, view), and adds only
 * its own new subscription. Each success handler passes the unwrapped data to one BindCarCallback
 * method. Of the three methods, only addCard overrides onFailure. The other two leave errors to
 * BaseSubscriber.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.subscriber.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.api.BindCarApi;
import com.lanlatro.epark.card.view.BindCarCallbacks;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.entity.CardTypeInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.bean.ResBaseList;

import rx.Subscription;

public class MonthCardPresenter extends BasePresenter<BindCarCallbacks.BindCarCallback, BindCarApi> {
    public MonthCardPresenter(Activity activity, BindCarCallbacks.BindCarCallback view, BindCarApi model) {
        super(activity, view, model);
    }

    /**
     * 已绑定车牌
     */
    public void loadBindCar() {
        rxManager.clear();
        Subscription subscription = model.getBindedCarnums()
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(new BaseSubscriber<BindCarModel>(activity, view) {
                    @Override
                    protected void onSuccess(BindCarModel bindCarModel) {
                        handleBindCars(bindCarModel);
                    }


                    protected void handleBindCars(BindCarModel data) {
                        // The view receives the list from getData(), not the BindCarModel wrapper.
                        view.showBindCars(data.getData());
                    }
                });

        rxManager.add(subscription);
    }

    /**
     * 月卡类型
     */
    public void loadCardTypes() {
        rxManager.clear();
        Subscription subscription = model.getMonthCardTypes()
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(new BaseSubscriber<ResBaseList<CardTypeInfo>>(activity, view) {
                    @Override
                    protected void onSuccess(ResBaseList<CardTypeInfo> cardTypeInfoResBaseList) {
                        handleCardTypes(cardTypeInfoResBaseList);
                    }


                    protected void handleCardTypes(ResBaseList<CardTypeInfo> data) {
                        // Only the data field of the list response is passed on, so the view never
                        // sees the rest of the ResBaseList.
                        view.showCardTypes(data.data);
                    }
                });

        rxManager.add(subscription);
    }

    /**
     * 办理月卡
     */
    public void addCard(String cardId, String orderId, String name, String phone, String idCard,
                        BindCarInfo carInfo, CardSectionInfo cardSection, CardTypeInfo cardType) {
        rxManager.clear();
        // All eight arguments go to the model in the order received. This presenter does not check
        // them.
        Subscription subscription = model.addMonthCard(cardId, orderId, name, phone, idCard, carInfo,
                cardSection, cardType)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(new BaseSubscriber<CardInfo>(activity, view) {
                    @Override
                    protected void onSuccess(CardInfo cardInfo) {
                        handleAddSuccess(cardInfo);
                    }


                    protected void handleAddSuccess(CardInfo data) {
                        // The view gets two values from the returned card, its id and its month
                        // card order id, and not the CardInfo itself.
                        view.showBindResult(data.getId(), data.getMonthcardorderid());
                    }

                    @Override
                    protected void onFailure(CommonException e) {
                        // A failed submission shows the exception's message in a tip dialog, with
                        // "" and null for the other text and listener arguments.
                        view.showTipDialog(e.getMsg(),"",null,true);
                    }
                });

        rxManager.add(subscription);
    }
}
