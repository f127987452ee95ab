/*
 * Supplies the requests behind binding a car to a month card: the bound car numbers, the available
 * month card types, and the call that creates the card. Each method starts from ParamsHelper's
 * base parameters, adds a method name and its own fields, signs the map and hands it to a service
 * call. getBindedCarnums goes through the apiService field inherited from BaseModel, while the
 * other two build a CardApi service for ServerConfig.BASE_URL on each call.
 */
package com.lanlatro.epark.card.api;

import com.synedex.ecarnetwork.http.api.ApiFactory;
import com.lanlatro.epark.api.CardApi;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.entity.CardTypeInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.common.ServerConfig;
import com.lanlatro.epark.publics.common.params.ParamsHelper;

import java.util.TreeMap;

import rx.Observable;

public class BindCarApi extends BaseModel {



    public Observable<BindCarModel> getBindedCarnums(){
        TreeMap<String, String> map = ParamsHelper.getBaseParams();
        map.put("method", "getBindedCarnumList");
        TreeMap<String, String> sign = ParamsHelper.signParams(map);
        return apiService.getBindCarModel(sign);
    }

    public Observable<ResBaseList<CardTypeInfo>> getMonthCardTypes() {
        TreeMap<String, String> map = ParamsHelper.getBaseParams();
        map.put("method", "getMonthCardTypeList");
        TreeMap<String, String> sign = ParamsHelper.signParams(map);
        return ApiFactory.getInstance().createService(CardApi.class, ServerConfig.BASE_URL).getCardTypeList(sign);
    }

    /**
     * bindCar, cardSection and cardType must be non-null, since their getters run unconditionally;
     * the phone number is sent under the mebtel key.
     */
    public Observable<CardInfo> addMonthCard(String monthcardid,String monthcardorderid,String realname,String tel,String identitynum,BindCarInfo bindCar,CardSectionInfo cardSection,CardTypeInfo cardType) {
        TreeMap<String, String> map = ParamsHelper.getBaseParams();
        map.put("method", "addMonthCard");
        // Both ids are optional: a null or empty id is left out of the map rather than sent as an
        // empty value.
        if (monthcardid != null && !monthcardid.isEmpty()) {
            map.put("monthcardid", monthcardid);
        }
        if (monthcardorderid != null && !monthcardorderid.isEmpty()) {
            map.put("monthcardorderid", monthcardorderid);
        }
        map.put("realname", realname);
        map.put("mebtel", tel);
        map.put("identitynum", identitynum);
        map.put("carnumber", bindCar.getCarnumber());
        map.put("cantonid", cardSection.getCantonid());
        map.put("areaid", cardSection.getAreaid());
        map.put("sectionid", cardSection.getSectionid());
        map.put("cardtypeid", cardType.getCardtypeid());
        map.put("unitprice", cardType.getUnitprice());

        TreeMap<String, String> sign = ParamsHelper.signParams(map);
        return ApiFactory.getInstance().createService(CardApi.class, ServerConfig.BASE_URL).getCardInfo(sign);

    }
}
