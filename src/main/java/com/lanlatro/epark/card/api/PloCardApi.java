/*
 * Backs the parking-space card sign-up flow with three requests: the bound car numbers, the card
 * types offered for a given cid, and card creation. The two PloCard requests add service=PloCard
 * next to the method name, while getBindedCarnums sends only the method, exactly as BindCarApi
 * does, through the inherited apiService. Every method fills the map before signing it, because
 * signParams receives the completed map.
 */
package com.lanlatro.epark.card.api;

import com.synedex.ecarnetwork.http.api.ApiFactory;
import com.lanlatro.epark.api.CardApi;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.common.ServerConfig;
import com.lanlatro.epark.publics.common.params.ParamsHelper;

import java.util.TreeMap;

import rx.Observable;

/**
 * des:车位卡办卡相关的接口
 */

public class PloCardApi extends BaseModel {



    public Observable<BindCarModel> getBindedCarnums(){
        TreeMap<String, String> map = ParamsHelper.getBaseParams();
        map.put("method", "getBindedCarnumList");
        TreeMap<String, String> sign = ParamsHelper.signParams(map);
        return apiService.getBindCarModel(sign);
    }


    /**
     * cid is put as given, so a null cid is stored as a null value in the TreeMap rather than
     * being skipped.
     */
    public Observable<ResBaseList<PloCardTypeInfo>> getCardTypes(String cid) {
        TreeMap<String, String> map = ParamsHelper.getBaseParams();
        map.put("method", "getCardTypeList");
        map.put("service", "PloCard");
        map.put("cid", cid);
        TreeMap<String, String> sign = ParamsHelper.signParams(map);
        return ApiFactory.getInstance().createService(CardApi.class, ServerConfig.BASE_URL).getPloCardTypeList(sign);
    }

    /**
     * searchInfo, carInfo and cardType must be non-null, because their getters run
     * unconditionally. cardid is sent only when non-empty.
     */
    public Observable<PloCardInfo> addCard(String cardid, String name, String tel, String identitynum, PloSearchInfo searchInfo, BindCarInfo carInfo, PloCardTypeInfo cardType) {
        TreeMap<String, String> map = ParamsHelper.getBaseParams();
        map.put("method", "addCard");
        map.put("service", "PloCard");
        if (cardid != null && !cardid.isEmpty()) {
            map.put("cardid", cardid);
        }
        map.put("realname", name);
        map.put("tel", tel);
        map.put("identitynum",identitynum);
        // searchInfo's comid goes out as cid and its id as ploid, and the card type id is sent as
        // itemtype rather than cardtypeid; the phone uses the tel key, unlike mebtel in
        // BindCarApi.
        map.put("cid", searchInfo.getComid());
        map.put("ploid", searchInfo.getId());
        map.put("carnumber", carInfo.getCarnumber());
        map.put("itemtype", cardType.getCardtypeid());
        map.put("unitprice", cardType.getUnitprice());

        TreeMap<String, String> sign = ParamsHelper.signParams(map);
        return ApiFactory.getInstance().createService(CardApi.class, ServerConfig.BASE_URL).getPloCardInfo(sign);
    }
}
