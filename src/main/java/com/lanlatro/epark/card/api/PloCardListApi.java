/*
 * Lists parking-space cards page by page: getList signs a map holding the PloCard service, the
 * getCardList method and the paging values, and returns the getPloCardInfoList Observable of a
 * ResBaseList of PloCardInfo, built on a CardApi service for ServerConfig.BASE_URL.
 */
package com.lanlatro.epark.card.api;

import com.synedex.ecarnetwork.http.api.ApiFactory;
import com.lanlatro.epark.api.CardApi;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.common.ServerConfig;
import com.lanlatro.epark.publics.common.params.ParamsHelper;
import com.lanlatro.epark.publics.helper.mvp.model.MvpModel;

import java.util.TreeMap;

import rx.Observable;

public class PloCardListApi extends MvpModel {

    @Override
    public Observable<ResBaseList<PloCardInfo>> getList(PtrParamInfo ptrParam, String pageIndex, String pageSize) {
        // ptrParam is not read here, so successive requests differ only in pageIndex and pageSize.
        TreeMap<String, String> map = ParamsHelper.getBaseParams();
        map.put("method", "getCardList");
        map.put("service", "PloCard");
        // This is a paged request: pageIndex and pageSize are sent as given, under the PloCard
        // service.
        map.put("isPage", "1");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        TreeMap<String, String> sign = ParamsHelper.signParams(map);
        return ApiFactory.getInstance().createService(CardApi.class, ServerConfig.BASE_URL).getPloCardInfoList(sign);
    }
}
