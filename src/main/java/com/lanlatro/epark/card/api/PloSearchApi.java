/*
 * Searches the parking-space list around the location returned by NearInfo.getLocationData,
 * sending that position, a keyword and paging values in one signed PloCard request and returning
 * the getPloSearchList Observable.
 */
package com.lanlatro.epark.card.api;

import com.baidu.mapapi.model.LatLng;
import com.synedex.ecarnetwork.http.api.ApiFactory;
import com.lanlatro.epark.api.CardApi;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.common.ServerConfig;
import com.lanlatro.epark.publics.common.params.ParamsHelper;
import com.lanlatro.epark.publics.helper.mvp.model.MvpModel;

import java.util.TreeMap;

import rx.Observable;

public class PloSearchApi extends MvpModel {

    @Override
    public Observable<ResBaseList<PloSearchInfo>> getList(PtrParamInfo params, String pageIndex, String pageSize) {
        TreeMap<String, String> map = ParamsHelper.getBaseParams();
        map.put("method", "getPloList");
        map.put("service", "PloCard");
        // ispcard is fixed at "0" and radius at the literal 3000000, both sent as strings on every
        // search.
        map.put("ispcard","0");
        map.put("radius",String.valueOf(3000000));
        // getLocationData must return a non-null LatLng, because its longitude and latitude are
        // read directly; each is written with Double.toString, so 120.5 becomes "120.5".
        LatLng latLng = NearInfo.getLocationData();
        map.put("longitude", Double.toString(latLng.longitude));
        map.put("latitude", Double.toString(latLng.latitude));
        // params must be non-null; a null keyword is stored as a null value rather than skipped.
        map.put("keyword", params.keyword);
        map.put("isPage", "1");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        TreeMap<String, String> sign = ParamsHelper.signParams(map);
        return ApiFactory.getInstance().createService(CardApi.class, ServerConfig.BASE_URL).getPloSearchList(sign);
    }
}
