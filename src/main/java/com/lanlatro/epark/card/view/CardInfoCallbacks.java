/*
 * Declares the view contract through which a month card's details arrive as a single CardInfo
 * object.
 */
package com.lanlatro.epark.card.view;

import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.publics.view.BaseView;

/**
 * des:卡详情的接口回调集合
 */

public class CardInfoCallbacks{



    /**
     * des:月卡详情的回调接口
     */

    public interface CardInfoCallback extends BaseView{

        void showCardInfo(CardInfo cardInfo);

    }



}
