package com.lanlatro.epark.card.view;

import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.publics.view.BaseView;

/**
 * des:欠费查询的接口回调集合
 */

public class ArrearsCallbacks{


    /**
     * des:欠费查询结果的回调接口
     */

    public interface ArrearsResultCallback extends BaseView{

        /**
         * The view receives the query result and the queried car number as a separate string.
         */
        void showArrears(ArrearsResultInfo arrearsInfo, String carNo);

    }



}
