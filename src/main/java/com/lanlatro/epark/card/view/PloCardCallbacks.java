/*
 * Declares the view contract that receives one parking-space card's details as a PloCardInfo for
 * display.
 */
package com.lanlatro.epark.card.view;

import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.publics.view.BaseView;

/**
 * des:车位卡详情的回调接口集合
 */

public class PloCardCallbacks{


    /**
     * des:车位卡详情的回调接口
     */

    public interface PloCardCallback extends BaseView{

        void showCard(PloCardInfo cardInfo);
    }




}
