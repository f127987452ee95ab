/*
 * Loads a month card's details or its payment details; both methods sign a base parameter map
 * carrying a method name and one id, and decode the reply as CardInfo through the same getCardInfo
 * service call.
 */
package com.lanlatro.epark.card.api;

import com.synedex.ecarnetwork.http.api.ApiFactory;
import com.lanlatro.epark.api.CardApi;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.common.ServerConfig;
import com.lanlatro.epark.publics.common.params.ParamsHelper;

import java.util.TreeMap;

import rx.Observable;

public class MonthCardApi extends BaseModel {



    public Observable<CardInfo> getMonthCardInfo(String monthcardid) {
        TreeMap<String, String> map = ParamsHelper.getBaseParams();
        map.put("method", "getMonthCardInfo");
        map.put("monthcardid", monthcardid);
        TreeMap<String, String> sign = ParamsHelper.signParams(map);
        return ApiFactory.getInstance().createService(CardApi.class, ServerConfig.BASE_URL).getCardInfo(sign);
    }

    public Observable<CardInfo> getMonthCardPayInfo(String orderid) {
        TreeMap<String, String> map = ParamsHelper.getBaseParams();
        map.put("method", "getMonthCardPayInfo");
        // The order id goes out under the monthcardid key, the same key getMonthCardInfo uses for
        // the card id.
        map.put("monthcardid", orderid);
        TreeMap<String, String> sign = ParamsHelper.signParams(map);
        return ApiFactory.getInstance().createService(CardApi.class, ServerConfig.BASE_URL).getCardInfo(sign);
    }

}
