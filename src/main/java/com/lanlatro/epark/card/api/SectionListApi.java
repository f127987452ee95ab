/*
 * Pages through card sections, optionally narrowed by cantonid: getList signs a map with the
 * method, paging values and, when present, the cantonid from ptrParam, then returns the
 * getCardSectionList Observable.
 */
package com.lanlatro.epark.card.api;

import android.text.TextUtils;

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

public class SectionListApi extends MvpModel {

    @Override
    public Observable<ResBaseList<CardSectionInfo>> getList(PtrParamInfo ptrParam, String pageIndex, String pageSize) {
        TreeMap<String, String> map = ParamsHelper.getBaseParams();
        map.put("method", "getSectionListByCantonid");
        map.put("isPage", "1");
        // As in the other list models, pageIndex and pageSize are sent as given.
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the cantonid key out;
        // ptrParam itself must be non-null.
        if(!TextUtils.isEmpty(ptrParam.cantonid)) {
            map.put("cantonid", ptrParam.cantonid);
        }
        TreeMap<String, String> sign = ParamsHelper.signParams(map);
        return ApiFactory.getInstance().createService(CardApi.class, ServerConfig.BASE_URL).getCardSectionList(sign);
    }
}
