/*
 * Pages through month cards: getList builds a signed parameter map with the list method, a paging
 * flag and the page arguments, and returns the getCardInfoList Observable of a ResBaseList of
 * CardInfo.
 */
package com.lanlatro.epark.card.api;

import com.synedex.ecarnetwork.http.api.ApiFactory;
import com.lanlatro.epark.api.CardApi;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.common.ServerConfig;
import com.lanlatro.epark.publics.common.params.ParamsHelper;
import com.lanlatro.epark.publics.helper.mvp.model.MvpModel;

import java.util.TreeMap;

import rx.Observable;

public class MonthCardListApi extends MvpModel {

    /**
     * The pageIndex and pageSize arguments are sent under the keys of the same names.
     */
    @Override
    public Observable<ResBaseList<CardInfo>> getList(PtrParamInfo ptrParam, String pageIndex, String pageSize) {
        TreeMap<String, String> map = ParamsHelper.getBaseParams();
        map.put("method", "getMonthCardListByMebid");
        // isPage is fixed at "1" on every call; ptrParam is not read, so nothing beyond the page
        // arguments varies between requests.
        map.put("isPage", "1");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        TreeMap<String, String> sign = ParamsHelper.signParams(map);
        return ApiFactory.getInstance().createService(CardApi.class, ServerConfig.BASE_URL).getCardInfoList(sign);

    }
}
