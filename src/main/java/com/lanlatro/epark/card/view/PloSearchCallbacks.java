/*
 * Declares the view contract for the parking-space search list; each of its three methods takes an
 * isLoadMore flag alongside its loading, empty-state or list data.
 */
package com.lanlatro.epark.card.view;

import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.publics.view.BaseView;

import java.util.List;

/**
 * des:车位卡车位列表搜索的回调接口
 */

public class PloSearchCallbacks {


    /**
     * des:车位列表搜索的回调接口
     */

    public interface PloSearchCallback extends BaseView {

        void showLoading(boolean isLoadMore);
        void showEmptyState(boolean isEmpty, boolean isLoadMore);

        void showPloList(List<PloSearchInfo> dataList, boolean isLoadMore);
    }





}
