package com.lanlatro.epark.card.view;

import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.view.BaseView;

import java.util.List;

/**
 * des:办卡的接口回调集合
 */

public class MonthCardCallbacks{



    /**
     * des:办卡的回调接口
     */

    public interface MonthCardCallback extends BaseView{

        void showBindCars(List<BindCarInfo> bindCars);

        void showPloCardTypes(List<PloCardTypeInfo> cardTypes);

        /**
         * A created card reaches the view only as its id, separate from the two list callbacks.
         */
        void showCardAdded(String cardId);
    }



}
