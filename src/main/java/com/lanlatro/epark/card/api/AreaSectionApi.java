/*
 * Fetches the card section list by building the shared base parameters, adding the method name,
 * signing the map and calling getCardSectionList on a CardApi service created for
 * ServerConfig.BASE_URL.
 */
package com.lanlatro.epark.card.api;

import com.synedex.ecarnetwork.http.api.ApiFactory;
import com.lanlatro.epark.api.CardApi;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.common.ServerConfig;
import com.lanlatro.epark.publics.common.params.ParamsHelper;
import com.lanlatro.epark.publics.helper.mvp.model.MvpModel;

import java.util.TreeMap;

import rx.Observable;

public class AreaSectionApi extends MvpModel {

    @Override
    public Observable<ResBaseList<CardSectionInfo>> getList(PtrParamInfo ptrParam, String pageIndex, String pageSize) {
        // None of ptrParam, pageIndex or pageSize is read, so every call sends the same request.
        TreeMap<String, String> map = ParamsHelper.getBaseParams();
        map.put("method", "getAreainfoByComid");
        TreeMap<String, String> sign = ParamsHelper.signParams(map);
        return ApiFactory.getInstance().createService(CardApi.class, ServerConfig.BASE_URL).getCardSectionList(sign);
    }
}
