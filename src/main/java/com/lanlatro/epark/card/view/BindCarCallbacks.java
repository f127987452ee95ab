package com.lanlatro.epark.card.view;

import com.lanlatro.epark.entity.CardTypeInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.view.BaseView;

import java.util.List;

/**
 * des:绑定车辆的接口回调集合
 */

public class BindCarCallbacks {


    /**
     * des:绑定车辆的接口回调
     */

    public interface BindCarCallback extends BaseView {

        void showBindCars(List<BindCarInfo> bindCars);

        /**
         * The bind outcome arrives as two strings, card id and order id, not as one object.
         */
        void showBindResult(String cardId,String orderId);

        void showCardTypes(List<CardTypeInfo> cardTypeList);

    }



}
