/*
 * Drives the parking-lot month card application screen through PloCardApi. It loads the bound
 * plates, loads the card types offered by one parking lot, and submits a parking-lot card. Every
 * method clears rxManager, applies RxUtils.applySchedulers(true, view), subscribes with a
 * BaseSubscriber and adds that one subscription. Successful results are unwrapped and handed to a
 * MonthCardCallback method. Only addPloCard overrides onFailure, and it shows a tip dialog.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.subscriber.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.api.PloCardApi;
import com.lanlatro.epark.card.view.MonthCardCallbacks;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.bean.ResBaseList;

import rx.Subscription;

public class PloCardPresenter extends BasePresenter<MonthCardCallbacks.MonthCardCallback, PloCardApi> {
    public PloCardPresenter(Activity activity, MonthCardCallbacks.MonthCardCallback view, PloCardApi model) {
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
                        // The view gets the plate list from getData(), not the model object.
                        view.showBindCars(data.getData());
                    }
                });

        rxManager.add(subscription);
    }

    /**
     * 月卡类型
     */
    public void loadCardTypes(String parkId) {
        rxManager.clear();
        // Card types are asked for per parkId, so the same presenter can show different type lists
        // for different lots.
        Subscription subscription = model.getCardTypes(parkId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(new BaseSubscriber<ResBaseList<PloCardTypeInfo>>(activity, view) {
                    @Override
                    protected void onSuccess(ResBaseList<PloCardTypeInfo> cardTypeInfoResBaseList) {
                        handleCardTypes(cardTypeInfoResBaseList);
                    }


                    protected void handleCardTypes(ResBaseList<PloCardTypeInfo> data) {
                        // Results go to showPloCardTypes as the bare data list of PloCardTypeInfo.
                        view.showPloCardTypes(data.data);
                    }
                });

        rxManager.add(subscription);
    }

    /**
     * 办理停车场月卡
     *
     * @param name          车主姓名
     * @param phone         联系电话
     * @param cardTypeInfo  月卡类型
     */
    public void addPloCard(String cardId, String name,String phone, String idCard, PloSearchInfo searchInfo,
                           BindCarInfo carInfo, PloCardTypeInfo cardTypeInfo) {
        rxManager.clear();
        // The chosen lot travels as searchInfo next to the car and card type. All seven arguments
        // reach the model in call order.
        Subscription subscription = model.addCard(cardId, name, phone, idCard, searchInfo, carInfo,
                cardTypeInfo)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(new BaseSubscriber<PloCardInfo>(activity, view) {
                    @Override
                    protected void onSuccess(PloCardInfo cardInfo) {
                        handleAddSuccess(cardInfo);
                    }


                    protected void handleAddSuccess(PloCardInfo data) {
                        // Only the new card's id is sent to the view once the card is added.
                        view.showCardAdded(data.getId());
                    }

                    @Override
                    protected void onFailure(CommonException e) {
                        // A failed add shows the exception message in a tip dialog. The other
                        // failures in this class fall back to BaseSubscriber.
                        view.showTipDialog(e.getMsg(),"",null,true);
                    }
                });

        rxManager.add(subscription);
    }
}
