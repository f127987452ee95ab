/*
 * Retrofit interface for the shared "data" path. Each call sends a GET with the given sorted map
 * as its query parameters and emits the parsed answer as an rx Observable.
 */
package com.lanlatro.epark.api;

import com.lanlatro.epark.entity.NoticeInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.synedex.ecarnetwork.bean.ResBase;

import java.util.TreeMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 通用接口，和 CardApi 一样都在 "data" 上，由参数 method 区分
 */
public interface ApiService {

    /**
     * With encoded = true the map values go into the URL as given, so the caller must have
     * URL-encoded them already.
     */
    @GET("data")
    Observable<BindCarModel> getBindCarModel(@QueryMap(encoded = true) TreeMap<String, String> maps);

    @GET("data")
    Observable<ResBase> getResBase(@QueryMap(encoded = true) TreeMap<String, String> maps);

    @GET("data")
    Observable<NoticeInfo> getNotice(@QueryMap(encoded = true) TreeMap<String, String> maps);
}
