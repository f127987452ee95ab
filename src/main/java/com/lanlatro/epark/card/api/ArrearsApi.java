/*
 * Checks whether a car number has arrears: queryArrears puts the method and car number into the
 * base parameter map, signs it and returns the service's getArrearsResult Observable.
 */
package com.lanlatro.epark.card.api;

import com.synedex.ecarnetwork.http.api.ApiFactory;
import com.lanlatro.epark.api.CardApi;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.common.ServerConfig;
import com.lanlatro.epark.publics.common.params.ParamsHelper;

import java.util.TreeMap;

import rx.Observable;

public class ArrearsApi extends BaseModel {

    public Observable<ArrearsResultInfo> queryArrears(String carnumber) {
        TreeMap<String, String> map = ParamsHelper.getBaseParams();
        map.put("method", "isArrears");
        map.put("carnumber", carnumber);
        // Signing receives the finished map, so any new parameter must be put before this line.
        TreeMap<String, String> sign = ParamsHelper.signParams(map);
        return ApiFactory.getInstance().createService(CardApi.class, ServerConfig.BASE_URL).getArrearsResult(sign);

    }

}
