/*
 * Reads and disables a parking-space card under the PloCard service. getCardInfo fetches by card
 * id and decodes a PloCardInfo; disableCard copies identifying fields from a PloCardInfo and
 * returns only the generic ResBase status through the inherited apiService.
 */
package com.lanlatro.epark.card.api;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiFactory;
import com.lanlatro.epark.api.CardApi;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.common.ServerConfig;
import com.lanlatro.epark.publics.common.params.ParamsHelper;

import java.util.TreeMap;

import rx.Observable;

/**
 * des:车位卡详情的接口
 */

public class PloCardInfoApi extends BaseModel {



    public Observable<PloCardInfo> getCardInfo(String cardid,boolean isHandle) {
        TreeMap<String, String> map = ParamsHelper.getBaseParams();
        map.put("method", "getCardInfo");
        map.put("service", "PloCard");
        map.put("cardid", cardid);
        // ishandle is added only when isHandle is true; false sends no ishandle key at all, not
        // "0".
        if (isHandle) {
            map.put("ishandle", "1");
        }
        TreeMap<String, String> sign = ParamsHelper.signParams(map);
        return ApiFactory.getInstance().createService(CardApi.class, ServerConfig.BASE_URL).getPloCardInfo(sign);
    }


    public Observable<ResBase> disableCard(PloCardInfo info) {
        TreeMap<String, String> map = ParamsHelper.getBaseParams();
        map.put("method", "disableCardById");
        map.put("service", "PloCard");
        // info must be non-null; its six fields, including updatetime, are copied as they are, so
        // null fields become null map values.
        map.put("cardid", info.getId());
        map.put("cardcode", info.getCardcode());
        map.put("ploid", info.getPloid());
        map.put("cid", info.getCid());
        map.put("carnumber", info.getCarnumber());
        map.put("updatetime", info.getUpdatetime());
        TreeMap<String, String> sign = ParamsHelper.signParams(map);
        return apiService.getResBase(sign);
    }


}
